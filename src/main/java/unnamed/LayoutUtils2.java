/*
 * Measures text by laying out a paragraph with a fixed number of lines.
 */
package unnamed;

public abstract class LayoutUtils2 {
    public static final String PREFIX = StringReplaceKt.repeat(10, "H");

    public static final TextParagraph createLayout(TextStyle style, SizeConstraints minConstraints, DensityInfo density, int maxLines, boolean ellipsis) {
        TextParagraph paragraph = new TextParagraph(new ParagraphInput(ListUtils.joinToString(Ranges.until(0, maxLines), "\n", null, null, new SwitchInvokeFunction(26), 30), style, EmptyList.INSTANCE, EmptyList.INSTANCE, density, minConstraints, ellipsis), maxLines, 1, ConstraintsFactory.create(0, 0, 0, 0, 15));
        return paragraph;
    }

    public static long packDimensions(TextStyle style, SizeConstraints minConstraints, DensityInfo density) {
        TextParagraph para = createLayout(style, minConstraints, density, 1, false);
        // Width ceiling goes in the high 32 bits and height ceiling in the low 32: width 10.2 and
        // height 20 give (11 << 32) | 20.
        return (((long) MathUtils.ceilToInt(para.intrinsics.maxWidth())) << 32) | (((long) MathUtils.ceilToInt(para.height)) & 4294967295L);
    }
}
