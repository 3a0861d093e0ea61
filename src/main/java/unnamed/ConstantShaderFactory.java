/*
 * ShaderFactory that returns the one Shader given at construction, whatever size is requested.
 */
package unnamed;

import android.graphics.Shader;

public final class ConstantShaderFactory extends ShaderFactory {
    public final Shader shader;

    public ConstantShaderFactory(Shader shader2) {
        this.shader = shader2;
    }

    @Override // unnamed.ShaderFactory
    public final Shader createShader(long size) {
        return this.shader;
    }
}
