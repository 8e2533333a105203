// Stand-in for ML Kit text recognition (not served here): what every recogniser's options have in common, the script they read.
package textclient;

public interface TextRecognizerOptionsBase {
    String getScript();
}
