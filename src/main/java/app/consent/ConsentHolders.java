package app.consent;

public abstract class ConsentHolders {
   /**
    * One state shared across the whole process, created when the class loads.
    */
   public static final ShareConsentState consentState = new ShareConsentState();
}
