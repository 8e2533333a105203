// Stand-in for ML Kit text recognition (not served here): the text found in an image, as blocks.
package textresult;

import java.util.ArrayList;
import java.util.List;

public class RecognizedText {
    private final List<RecognizedTextBlock> blocks;

    public RecognizedText(List<RecognizedTextBlock> blocks) {
        this.blocks = new ArrayList<>(blocks);
    }

    public List<RecognizedTextBlock> getBlocks() {
        return blocks;
    }
}
