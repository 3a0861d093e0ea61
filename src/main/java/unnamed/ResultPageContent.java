/*
 * Fills a column scope with a result page. It adds a hero item built from the image view, the tag
 * flag and two loaders. It then adds a titles item with name, description, id, flag and three
 * loaders. Last come the result lists that ComposeUtils.resultLists builds from the three item
 * lists and the remaining loaders. All values come from the constructor and are only read, so each
 * invoke adds the same items to the scope it is given.
 */
package unnamed;

import android.widget.ImageView;

import java.util.List;

public final class ResultPageContent implements UnaryLambda {
    public final long heroId;
    public final List topItems;
    public final List bottomItems;
    public final List extraItems;
    public final EventHandlerFunction heroLoader;
    public final UnaryLambda coverLoader;
    public final UnaryLambda titleLoader;
    public final UnaryLambda subtitleLoader;
    public final UnaryLambda footerLoader;
    public final ImageView imageView;
    public final boolean showTags;
    public final EventHandlerFunction heroTitleLoader;
    public final EventHandlerFunction heroSubtitleLoader;
    public final String heroName;
    public final String heroDescription;
    public final boolean heroFlag;
    public final EventHandlerFunction detailLoader;
    public final EventHandlerFunction ratingLoader;
    public final EventHandlerFunction priceLoader;

    public ResultPageContent(long heroId, List topItems, List bottomItems, List extraItems, EventHandlerFunction heroLoader, UnaryLambda coverLoader, UnaryLambda titleLoader, UnaryLambda subtitleLoader, UnaryLambda footerLoader, ImageView imageView, boolean showTags, EventHandlerFunction heroTitleLoader, EventHandlerFunction heroSubtitleLoader, String heroName, String heroDescription, boolean heroFlag, EventHandlerFunction detailLoader, EventHandlerFunction ratingLoader, EventHandlerFunction priceLoader) {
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
        ColumnScope scope = (ColumnScope) arg;
        // getClass throws NullPointerException for a null scope before any item is added.
        scope.getClass();
        HeroSection heroSection = new HeroSection(imageView, this.showTags, heroTitleLoader, heroSubtitleLoader, 2);

        // The string keys fp_hero and fp_titles identify the two fixed items within the scope.
        ColumnScope.item(
                scope,
                "fp_hero",
                new ComposableLambda(
                        heroSection,
                        1730168972,
                        true
                ),
                2
        );

        TitleSection titleSection = new TitleSection(this.heroName, heroDescription, heroId, this.heroFlag, this.detailLoader, this.ratingLoader, this.priceLoader);
        ColumnScope.item(scope, "fp_titles", new ComposableLambda(titleSection, -265609149, true), 2);
        // The lists are added after the hero and titles items and receive the same heroId, the
        // value true and the list loaders.
        ComposeUtils.resultLists(scope, this.heroId, topItems, this.bottomItems, this.extraItems, true, this.heroLoader, coverLoader, titleLoader, subtitleLoader, this.footerLoader);
        return Unit.INSTANCE;
    }
}
