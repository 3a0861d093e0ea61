package unnamed;

import android.widget.ImageView;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Lays out a result page as keyed column items: hero image, titles, then result lists built by
 * resultLists.
 */
public final class ResultPageContent implements Function1 {
    public final long heroId;
    public final List topItems;
    public final List bottomItems;
    public final List extraItems;
    public final Function0 heroLoader;
    public final Function1 coverLoader;
    public final Function1 titleLoader;
    public final Function1 subtitleLoader;
    public final Function1 footerLoader;
    public final ImageView imageView;
    public final boolean showTags;
    public final Function0 heroTitleLoader;
    public final Function0 heroSubtitleLoader;
    public final String heroName;
    public final String heroDescription;
    public final boolean heroFlag;
    public final Function0 detailLoader;
    public final Function0 ratingLoader;
    public final Function0 priceLoader;

    public ResultPageContent(long heroId, List topItems, List bottomItems, List extraItems, Function0 heroLoader, Function1 coverLoader, Function1 titleLoader, Function1 subtitleLoader, Function1 footerLoader, ImageView imageView, boolean showTags, Function0 heroTitleLoader, Function0 heroSubtitleLoader, String heroName, String heroDescription, boolean heroFlag, Function0 detailLoader, Function0 ratingLoader, Function0 priceLoader) {
        this.heroId = heroId;
        this.topItems = topItems;
        this.bottomItems = bottomItems;
        this.extraItems = extraItems;
        this.heroLoader = heroLoader;
        this.coverLoader = coverLoader;
        this.titleLoader = titleLoader;
        this.subtitleLoader = subtitleLoader;
        this.footerLoader = footerLoader;
        this.imageView = imageView;
        this.showTags = showTags;
        this.heroTitleLoader = heroTitleLoader;
        this.heroSubtitleLoader = heroSubtitleLoader;
        this.heroName = heroName;
        this.heroDescription = heroDescription;
        this.heroFlag = heroFlag;
        this.detailLoader = detailLoader;
        this.ratingLoader = ratingLoader;
        this.priceLoader = priceLoader;
    }

    @Override
    public final Object invoke(Object arg) {
        LazyListScope scope = (LazyListScope) arg;
        // Fails fast with a NullPointerException if the scope is null.
        scope.getClass();
        HeroSection heroSection = new HeroSection(imageView, this.showTags, heroTitleLoader, heroSubtitleLoader, 2);

        // The stable keys "fp_hero" and "fp_titles" let the column keep item state across
        // recompositions; changing them resets that state.
        scope.item(
                "fp_hero",
                null,
                (Function3) ComposableLambdaKt.composableLambdaInstance(1730168972, true, heroSection)
        );

        TitleSection titleSection = new TitleSection(this.heroName, heroDescription, heroId, this.heroFlag, this.detailLoader, this.ratingLoader, this.priceLoader);
        scope.item("fp_titles", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-265609149, true, titleSection));
        // The true flag and the loader callbacks are passed straight through; heroId identifies
        // the page for all three lists.
        ComposeUtils.resultLists(scope, this.heroId, topItems, this.bottomItems, this.extraItems, true, this.heroLoader, coverLoader, titleLoader, subtitleLoader, this.footerLoader);
        return Unit.INSTANCE;
    }
}
