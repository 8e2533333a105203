package app.media.box;

import trie.BufferReader;

public final class TextBox extends FullBox {
    public TextBox(BufferReader reader, BoxHeader header) {
        super(reader, header);
        int remaining = (int) header.size - 12;

        StringBuilder content = new StringBuilder();
        for (int i = 0; i < remaining; i++) {
            int value = reader.readByte();
            char c = (char) value;
            content.append(c);

            // Stop at the terminating NUL character
            if (content.charAt(content.length() - 1) == '\u0000') {
                break;
            }
        }

        content.toString();
    }
}
