/*
 * Input command that writes text into the buffer's composing region, or over the selection when
 * there is no composition. It marks the inserted text as the new composition and then places a
 * collapsed cursor relative to it. equals and hashCode use only the plain text and the cursor
 * value.
 */
package unnamed;

public final class SetComposingTextCommand implements TextEditCommand {
    public final AnnotatedText composingText;
    public final int newCursorPosition;

    public SetComposingTextCommand(String str, int i) {
        this.composingText = new AnnotatedText(str);
        this.newCursorPosition = i;
    }

    @Override
    public final void applyTo(TextBuffer buffer) {
        String str = this.composingText.text;
        int i = buffer.compositionStart;
        // A compositionStart of -1 means there is no composition; empty text just deletes the
        // replaced range and sets no new composition.
        if (i != -1) {
            buffer.replace(i, buffer.compositionEnd, str);
            if (str.length() > 0) {
                buffer.setComposition(i, str.length() + i);
            }
        } else {
            int i2 = buffer.selectionStart;
            buffer.replace(i2, buffer.selectionEnd, str);
            if (str.length() > 0) {
                buffer.setComposition(i2, str.length() + i2);
            }
        }
        // Cursor is -1 unless the selection is collapsed.
        int i3 = -1;
        int start = buffer.selectionStart;
        int end = buffer.selectionEnd;
        if (start == end) {
            i3 = end;
        }
        // Example: after inserting "abc" with the selection collapsed at 5, newCursorPosition 1
        // gives 5 + 1 - 1 = 5, just after the text, and 0 gives 5 + 0 - 3 = 2, just before it. An
        // uncollapsed selection starts from -1. The result is clamped to 0 through the text
        // length.
        int i5 = this.newCursorPosition;
        int q = RangeUtils.coerceIn(i5 > 0 ? (i3 + i5) - 1 : (i3 + i5) - str.length(), 0, ((TextStore) buffer.text).length());
        buffer.setSelection(q, q);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SetComposingTextCommand) {
            SetComposingTextCommand setComposingTextCommand = (SetComposingTextCommand) obj;
            if (ComposeUtils.equalsNullable(this.composingText.text, setComposingTextCommand.composingText.text) && this.newCursorPosition == setComposingTextCommand.newCursorPosition) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Matches equals, since the same text and cursor value give the same hash.
        return (this.composingText.text.hashCode() * 31) + this.newCursorPosition;
    }

    @Override
    public final String toString() {
        return "SetComposingTextCommand(text='" + this.composingText.text + "', newCursorPosition=" + this.newCursorPosition + ')';
    }
}
