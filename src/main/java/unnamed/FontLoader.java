/*
 * Creates Android Typefaces from a family name, weight and style; both loadFont overloads go
 * through createTypeface, one with no family and one with sans-serif. The class also holds two
 * menu helpers. One adds text-classification actions to a text menu scope. The other draws a menu
 * icon inside a Compose restart group. isSupported returns false, and createMagnifier wraps a
 * platform Magnifier built from the view alone.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.textclassifier.TextClassification;
import android.widget.Magnifier;

public final class FontLoader implements PlatformMagnifierFactory, FontLoaderApi {

    public static final FontLoader primary = new FontLoader();
    public static final FontLoader secondary = new FontLoader();

    public static Typeface createTypeface(String family, FontWeight weight, int fontStyle) {
        // Shortcuts: style 0 with NORMAL weight and a null or empty family gives Typeface.DEFAULT,
        // and the same with BOLD gives DEFAULT_BOLD.
        if (fontStyle == 0 && Intrinsics.areEqual(weight, FontWeight.NORMAL) && (family == null || family.length() == 0)) {
            return Typeface.DEFAULT;
        }

        boolean isDefaultBold = fontStyle == 0 && Intrinsics.areEqual(weight, FontWeight.BOLD);
        if (isDefaultBold && (family == null || family.length() == 0)) {
            return Typeface.DEFAULT_BOLD;
        }

        // An empty but non-null family reaches Typeface.create(family, NORMAL) here, whereas the
        // shortcuts above treat it like null.
        Typeface base = family == null ? Typeface.DEFAULT : Typeface.create(family, Typeface.NORMAL);
        // style 1 means italic
        return Typeface.create(base, weight.weight, fontStyle == 1);
    }

    public static void  showTextActions(TextMenuScope scope,Context context,TextActionItem item) {
        if (context == null)return;
        TextClassification classification =  item.classification;
        int i = item.actionIndex;
        Drawable icon =  item.icon;

        // A negative actionIndex builds the item from the classification itself, with a click
        // lambda that captures the context. Otherwise the RemoteAction at that index supplies both
        // the label and the click.
        if (i<0){
            MenuLabel label = new MenuLabel(classification,27);
            // The icon slot is null when the item has no drawable.
            ComposableLambda icon1 = icon!= null?new ComposableLambda(new ActionIcon(icon,0),-1123224187,true):null;
            TextMenuScope.addItem(scope,label, icon1,new ContextLambda(context,16,classification),6);
        }else {
            // get(i) throws IndexOutOfBoundsException when i is not below the number of actions.
            RemoteAction remoteAction = classification.getActions().get(i);
            MenuLabel label1 = new MenuLabel(remoteAction,28);
            ComposableLambda icon2 = icon!= null?new ComposableLambda(new ActionIcon(icon,1),1106162332,true):null;
            TextMenuScope.addItem(scope,label1, icon2,new RemoteActionLambda(remoteAction,9),6);
        }


    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public PlatformMagnifier createMagnifier(View view,
                                            boolean useTextDefault,
                                            long sourceCenter,
                                            float magnifierSize,
                                            float zoom,
                                            boolean interactive,
                                            DisplayDensity platformMagnifier, float frameInterval) {
        return new MagnifierWrapper(new Magnifier(view));
    }

    @Override
    public Typeface loadFont(FontWeight weight, int fontStyle) {
        return createTypeface(null, weight, fontStyle);
    }

    @Override
    public Typeface loadFont(FontFamily family, FontWeight weight, int fontStyle) {
        return createTypeface("sans-serif", weight, fontStyle);
    }


  public void drawIcon(Drawable icon, Composer composer, final int i) {
    ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(257732500);
        // The value 4 marks the icon as changed and 2 as unchanged, ORed with the caller's flags;
        // shouldExecute uses the result to decide whether to run the body or skip the group.
        int changedFlags = (composerImpl.changed(icon)?4:2)|i;

        if (composerImpl.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
      Modifier mod  =  SizeModifiers.size(ModifierCompanion.INSTANCE, MenuDefaults.iconSize) ;
            boolean changed = composerImpl.changed(icon);
            Object rememberedValue = composerImpl.rememberedValue();
            // The draw lambda kept in the composer slot is reused unless the icon changed or the
            // slot is still empty.
            if (changed|| rememberedValue == EmptySlot.INSTANCE) {
                rememberedValue = new IconDrawLambda(icon, 19);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            CanvasLayout.draw(DrawModifiers.drawBehind(mod, (UnaryLambda) rememberedValue), composerImpl, 0);
        }else  {
            composerImpl.skipToGroupEnd();}
        RecomposeScope scope = composerImpl.endRestartGroup();
        // A non-null scope receives a restart block that captures this, the icon and the incoming
        // flags.
        if (scope != null) {
            scope.updateBlock = new RestartLambda(this, icon, i, 11);
        }


        }
}
