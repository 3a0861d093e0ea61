/*
 * Maps TextFieldType ordinals to case numbers for switches: EditableText to 1, StaticText to 2,
 * all other ordinals to 0. Each lookup is guarded, so a constant missing at run time leaves its
 * slot at 0.
 */
package unnamed;

public abstract class TextTypeSwitchMap {
	public static final int[] whenMappings$0;

	static {
		int[] map = new int[TextFieldType.values().length];

		try {
			map[TextFieldType.EditableText.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[TextFieldType.StaticText.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		whenMappings$0 = map;
	}
}
