package app.consent;

public abstract class ConsentHolders {
   /**
    * One state shared across the whole process, created when the class loads.
    */
   public static final ShareConsentState consentState = new ShareConsentState();

   /** The same shared state, as ShareConsentState.consentContext reads it. */
   public static final ShareConsentState DEFAULT = consentState;
}
