/*
 * Fills a LazyListScope with the home screen's blocks, in a fixed order, from one HomeUiState
 * snapshot. For each block, invoke builds a section object, wraps it in a ComposableLambdaImpl and
 * adds it under a string key. Several blocks are added only when the state has data for them. The
 * callbacks held in the fields are not called here; each is handed to the section that needs it.
 * The method returns Unit.INSTANCE after the news rows.
 */
package unnamed;

import com.telnovan.huangmei.data.model.Board;
import com.telnovan.huangmei.data.model.HmAd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class HomeContent implements UnaryLambda {
    public final UnaryLambda artistsContent;
    public final LoadMoreCallback artistsTitleArg;
    public final UnaryLambda boardContent;
    public final LoadMoreCallback boardTitle;
    public final LoadMoreCallback boardTitleArg;
    public final UnaryLambda focusContent;
    public final UnaryLambda hotSpotContent;
    public final UnaryLambda homeAdClick;
    public final UnaryLambda homeAdContent;
    public final HomeUiState homeState;
    public final UnaryLambda iconsContent;
    public final boolean isCompact;
    public final UnaryLambda keywordsContent;
    public final LoadMoreCallback keywordsTitle;
    public final UnaryLambda newsArg;
    public final UnaryLambda newsContent;
    public final BinaryLambda operasContent;
    public final LoadMoreCallback operaTitle;
    public final BinaryLambda showsContent;
    public final LoadMoreCallback showTitle;
    public final BinaryLambda videosContent;
    public final LoadMoreCallback videoTitle;
    public final LoadMoreCallback faceTitle;
    /**
     * Items for the icons row come from the constructor, not from the state.
     */
    public final List iconItems;
    public final LoadMoreCallback artistTitle;

    /**
     * Stores every argument as given without checks or copies, so the list is shared with the
     * caller.
     */
    public HomeContent(HomeUiState homeState, boolean isCompact, UnaryLambda focusContent, UnaryLambda keywordsContent, LoadMoreCallback keywordsTitle, UnaryLambda hotSpotContent, List list, UnaryLambda iconsContent, UnaryLambda homeAdContent, UnaryLambda homeAdClick, LoadMoreCallback operaTitle, BinaryLambda operasContent, LoadMoreCallback videoTitle, BinaryLambda videosContent, LoadMoreCallback faceTitle, LoadMoreCallback showTitle, BinaryLambda showsContent, LoadMoreCallback artistTitle, LoadMoreCallback artistsTitleArg, UnaryLambda artistsContent, LoadMoreCallback boardTitle, LoadMoreCallback boardTitleArg, UnaryLambda boardContent, UnaryLambda newsContent, UnaryLambda newsArg) {
        this.homeState = homeState;
        this.isCompact = isCompact;
        this.focusContent = focusContent;
        this.keywordsContent = keywordsContent;
        this.keywordsTitle = keywordsTitle;
        this.hotSpotContent = hotSpotContent;
        this.iconItems = list;
        this.iconsContent = iconsContent;
        this.homeAdContent = homeAdContent;
        this.homeAdClick = homeAdClick;
        this.operaTitle = operaTitle;
        this.operasContent = operasContent;
        this.videoTitle = videoTitle;
        this.videosContent = videosContent;
        this.faceTitle = faceTitle;
        this.showTitle = showTitle;
        this.showsContent = showsContent;
        this.artistTitle = artistTitle;
        this.artistsTitleArg = artistsTitleArg;
        this.artistsContent = artistsContent;
        this.boardTitle = boardTitle;
        this.boardTitleArg = boardTitleArg;
        this.boardContent = boardContent;
        this.newsContent = newsContent;
        this.newsArg = newsArg;
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException unless the argument is a LazyListScope.
        LazyListScope lazyListScope = (LazyListScope) obj;
        boolean isCompact = this.isCompact;
        HomeUiState homeUiState = this.homeState;
        UnaryLambda keywordsContent = this.keywordsContent;
        LoadMoreCallback keywordsTitle = this.keywordsTitle;
        // The focus block always comes first and also receives the keywords content and title,
        // which the separate keywords block below reuses.
        FocusSection focusSection = new FocusSection(isCompact, homeUiState, this.focusContent, keywordsContent, keywordsTitle);
        LazyListScope.addItem(lazyListScope, "focus", new ComposableLambdaImpl(focusSection, -1992492647, true), 2);
        // State fields are read once into locals, so later blocks all see the same snapshot.
        Collection hotSpots = homeUiState.hotSpots;
        List news = homeUiState.news;
        boolean loading = homeUiState.loading;
        List shows = homeUiState.shows;
        // The hot spot block is skipped when hotSpots is empty.
        if (!hotSpots.isEmpty()) {
            HotSpotSection hotSpotSection = new HotSpotSection(homeUiState, this.hotSpotContent, 0);
            LazyListScope.addItem(lazyListScope, "hot_spot", new ComposableLambdaImpl(hotSpotSection, -183284044, true), 2);
        }
        // The icons row is added unconditionally, even for an empty iconItems list.
        ListLambda iconsSection = new ListLambda(3, this.iconsContent, this.iconItems);
        LazyListScope.addItem(lazyListScope, "icons", new ComposableLambdaImpl(iconsSection, 1994018704, true), 2);
        // Keywords get a block of their own only when the layout is not compact. The focus block
        // receives the same keywords callbacks either way.
        if (!isCompact) {
            SectionContent keywordsSection = new SectionContent(homeUiState, 5, keywordsContent, keywordsTitle);
            LazyListScope.addItem(lazyListScope, "keywords", new ComposableLambdaImpl(keywordsSection, 1181731307, true), 2);
        }
        HmAd homeAd = homeUiState.homeAd;
        // The ad block and its click handler are added only when the state carries an ad.
        if (homeAd != null) {
            SectionContent homeAdSection = new SectionContent(homeAd, 6, this.homeAdContent, this.homeAdClick);
            LazyListScope.addItem(lazyListScope, "home_ad", new ComposableLambdaImpl(homeAdSection, -1499098256, true), 2);
        }
        // The opera title and opera row are added whatever the state holds.
        SectionTitle operaTitleSection = new SectionTitle(10, this.operaTitle);
        LazyListScope.addItem(lazyListScope, "opera_title", new ComposableLambdaImpl(operaTitleSection, -991147311, true), 2);
        HorizontalSection operasSection = new HorizontalSection(homeUiState, this.operasContent, 1);
        LazyListScope.addItem(lazyListScope, "operas", new ComposableLambdaImpl(operasSection, 318653970, true), 2);
        // Videos, and faces below, each add a title plus a row, but only when their list is
        // non-empty.
        if (!homeUiState.videos.isEmpty()) {
            SectionTitle videoTitleSection = new SectionTitle(11, this.videoTitle);
            LazyListScope.addItem(lazyListScope, "video_title", new ComposableLambdaImpl(videoTitleSection, -1803434708, true), 2);
            HorizontalSection videosSection = new HorizontalSection(homeUiState, this.videosContent, 2);
            LazyListScope.addItem(lazyListScope, "videos", new ComposableLambdaImpl(videosSection, -1607278429, true), 2);
        }
        if (!homeUiState.faces.isEmpty()) {
            LoadMoreCallback faceTitle = this.faceTitle;
            SectionTitle faceTitleSection = new SectionTitle(12, faceTitle);
            LazyListScope.addItem(lazyListScope, "face_title", new ComposableLambdaImpl(faceTitleSection, -493633427, true), 2);
            ClickableHeader facesSection = new ClickableHeader(homeUiState, 6, faceTitle);
            LazyListScope.addItem(lazyListScope, "faces", new ComposableLambdaImpl(facesSection, -297477148, true), 2);
        }
        // The real show title and row need more than one show. An empty list while loading adds a
        // title and the shared placeholder instead. A single show, or none when not loading, adds
        // neither, so with one show no show_title key exists. Both branches use the same two keys,
        // but only one branch runs.
        int showCount = shows.size();
        LoadMoreCallback showTitle = this.showTitle;
        if (showCount > 1) {
            SectionTitle showTitleSection = new SectionTitle(7, showTitle);
            LazyListScope.addItem(lazyListScope, "show_title", new ComposableLambdaImpl(showTitleSection, 816167854, true), 2);
            HorizontalSection showsSection = new HorizontalSection(homeUiState, this.showsContent, 0);
            LazyListScope.addItem(lazyListScope, "shows", new ComposableLambdaImpl(showsSection, 1012324133, true), 2);
        } else if (shows.isEmpty() && loading) {
            SectionTitle showTitleSection = new SectionTitle(8, showTitle);
            LazyListScope.addItem(lazyListScope, "show_title", new ComposableLambdaImpl(showTitleSection, 746928215, true), 2);
            LazyListScope.addItem(lazyListScope, "shows", ComposeRuntime.showsPlaceholder, 2);
        }
        // Artists from both state lists are combined into one new list for the artists block. The
        // artist title is added however many artists there are.
        ArrayList artists = ListUtils.plus(homeUiState.artists, homeUiState.moreArtists);
        ClickableHeader artistTitleSection = new ClickableHeader(this.artistTitle, 7, this.artistsTitleArg);
        LazyListScope.addItem(lazyListScope, "artist_title", new ComposableLambdaImpl(artistTitleSection, 1628455251, true), 2);
        SectionContent artistsSection = new SectionContent(artists, homeUiState, this.artistsContent, 4);
        LazyListScope.addItem(lazyListScope, "artists", new ComposableLambdaImpl(artistsSection, -1356710764, true), 2);
        Board board = homeUiState.board;
        // The board title and board block appear only for a non-null board, and both receive that
        // board.
        if (board != null) {
            ClickableHeader boardTitleSection = new ClickableHeader(board, 8, this.boardTitle);
            LazyListScope.addItem(lazyListScope, "board_title", new ComposableLambdaImpl(boardTitleSection, 46071761, true), 2);
            BoardSection boardSection = new BoardSection(board, homeUiState, this.boardTitleArg, this.boardContent, 8);
            LazyListScope.addItem(lazyListScope, "board", new ComposableLambdaImpl(boardSection, 1497945736, true), 2);
        }
        // The news title is added even when there is no news and nothing is loading.
        SectionTitle newsTitleSection = new SectionTitle(9, keywordsTitle);
        LazyListScope.addItem(lazyListScope, "news_title", new ComposableLambdaImpl(newsTitleSection, -46909483, true), 2);
        // Three rows are added, so an empty news list during loading yields the title plus three
        // placeholders and no real rows.
        if (news.isEmpty() && loading) {
            // placeholder rows while the news list is still loading
            LazyListScope.addItems(lazyListScope, 3, new IndexKey(10), ComposeRuntime.newsPlaceholder);
        }
        ListItemState listItemState = new ListItemState((byte) 0, 10);
        int newsCount = news.size();
        ListAnnotation newsKeys = new ListAnnotation(listItemState, 4, news);
        ContentLambda newsContentTypes = new ContentLambda(news, 27);
        NewsItemContent newsItemContent = new NewsItemContent(news, this.newsContent, this.newsArg, 1);
        // Real news rows take their keys and content types from the same list, so four stories
        // give four rows and an empty list gives none.
        lazyListScope.items(newsCount, newsKeys, newsContentTypes, new ComposableLambdaImpl(newsItemContent, 2039820996, true));
        return Unit.INSTANCE;
    }
}
