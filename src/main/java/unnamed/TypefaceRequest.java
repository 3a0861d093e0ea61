/*
 * Value key for a typeface lookup made of family, weight, style, synthesis and a resource-loader
 * cache key. Two requests are equal only when all five match, and the hash combines the same five
 * values, so equal requests hash alike. toString turns the int style and synthesis codes into
 * names.
 */
package unnamed;

public final class TypefaceRequest {
    public final FontFamilyValue fontFamily;
    public final FontWeightValue fontWeight;
    public final int fontStyle;
    public final int fontSynthesis;
    public final Object resourceLoaderCacheKey;

    public TypefaceRequest(FontFamilyValue fontFamily, FontWeightValue fontWeight, int fontStyle, int fontSynthesis, Object resourceLoaderCacheKey) {
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.resourceLoaderCacheKey = resourceLoaderCacheKey;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TypefaceRequest)) {
            return false;
        }
        TypefaceRequest request = (TypefaceRequest) other;
        // Family, weight and cache key are compared with a null-tolerant check.
        if (!ComposeUtils.equalsNullable(this.fontFamily, request.fontFamily) || !ComposeUtils.equalsNullable(this.fontWeight, request.fontWeight)) {
            return false;
        }
        if (this.fontStyle != request.fontStyle || this.fontSynthesis != request.fontSynthesis) {
            return false;
        }
        return ComposeUtils.equalsNullable(this.resourceLoaderCacheKey, request.resourceLoaderCacheKey);
    }

    @Override
    public final int hashCode() {
        FontFamilyValue family = this.fontFamily;
        // The family hash, or 0 when null, is multiplied by 31, the weight is added, and the total
        // is multiplied by 31 again. mixHash then folds in style and then synthesis, and the cache
        // key's hash, or 0, is added last.
        int hashCode = (((family == null ? 0 : family.hashCode()) * 31) + this.fontWeight.weight) * 31;
        int styleHash = StableKeyFactory.mixHash(this.fontStyle, hashCode, 31);
        int synthesisHash = StableKeyFactory.mixHash(this.fontSynthesis, styleHash, 31);
        Object key = this.resourceLoaderCacheKey;
        return synthesisHash + (key != null ? key.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String fontStyle;
        String fontSynthesis;
        // Style 0 prints Normal, 1 prints Italic, and any other value prints Invalid.
        if (this.fontStyle == 0) {
            fontStyle = "Normal";
        } else {
            fontStyle = this.fontStyle == 1 ? "Italic" : "Invalid";
        }
        // Synthesis 0 prints None, 1 Weight, 2 Style and 65535 All; anything else, such as 3,
        // prints Invalid.
        if (this.fontSynthesis == 0) {
            fontSynthesis = "None";
        } else if (this.fontSynthesis == 1) {
            fontSynthesis = "Weight";
        } else if (this.fontSynthesis == 2) {
            fontSynthesis = "Style";
        } else if (this.fontSynthesis == 65535) {
            fontSynthesis = "All";
        } else {
            fontSynthesis = "Invalid";
        }
        StringBuilder sb = new StringBuilder("TypefaceRequest(fontFamily=");
        sb.append(this.fontFamily);
        sb.append(", fontWeight=");
        sb.append(this.fontWeight);
        sb.append(", fontStyle=");
        // appendAll writes the pieces in argument order, so the text continues straight after the
        // fontStyle label.
        ContinuationHelper.appendAll(sb, fontStyle, ", fontSynthesis=", fontSynthesis, ", resourceLoaderCacheKey=");
        sb.append(this.resourceLoaderCacheKey);
        sb.append(')');
        return sb.toString();
    }
}
