package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.telnovan.huangmei.entity.Board;
import com.telnovan.huangmei.entity.HmAd;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Builds the home feed as a lazy list: each section is added under a fixed string key, in the
 * order shown, and some are added only when their data is present.
 */
public final class HomeContent implements Function1 {
    public final Function1 artistsContent;
    public final Function0 artistsTitleArg;
    public final Function1 boardContent;
    public final Function0 boardTitle;
    public final Function0 boardTitleArg;
    public final Function1 focusContent;
    public final Function1 hotSpotContent;
    public final Function1 homeAdClick;
    public final Function1 homeAdContent;
    public final HomeUiState homeState;
    public final Function1 iconsContent;
    public final boolean isCompact;
    public final Function1 keywordsContent;
    public final Function0 keywordsTitle;
    public final Function1 newsArg;
    public final Function1 newsContent;
    public final Function2 operasContent;
    public final Function0 operaTitle;
    public final Function2 showsContent;
    public final Function0 showTitle;
    public final Function2 videosContent;
    public final Function0 videoTitle;
    public final Function0 faceTitle;
    public final List iconItems;
    public final Function0 artistTitle;

    public HomeContent(HomeUiState homeState, boolean isCompact, Function1 focusContent, Function1 keywordsContent, Function0 keywordsTitle, Function1 hotSpotContent, List list, Function1 iconsContent, Function1 homeAdContent, Function1 homeAdClick, Function0 operaTitle, Function2 operasContent, Function0 videoTitle, Function2 videosContent, Function0 faceTitle, Function0 showTitle, Function2 showsContent, Function0 artistTitle, Function0 artistsTitleArg, Function1 artistsContent, Function0 boardTitle, Function0 boardTitleArg, Function1 boardContent, Function1 newsContent, Function1 newsArg) {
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
        LazyListScope lazyListScope = (LazyListScope) obj;
        boolean isCompact = this.isCompact;
        HomeUiState homeUiState = this.homeState;
        Function1 keywordsContent = this.keywordsContent;
        Function0 keywordsTitle = this.keywordsTitle;
        // Focus is always the first item, and it receives the keyword content and title so it can
        // show keywords itself.
        FocusSection focusSection = new FocusSection(isCompact, homeUiState, this.focusContent, keywordsContent, keywordsTitle);
        lazyListScope.item("focus", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1992492647, true, focusSection));
        Collection hotSpots = homeUiState.hotSpots;
        List news = homeUiState.news;
        boolean loading = homeUiState.loading;
        List shows = homeUiState.shows;
        // Hot spots are skipped entirely when empty, so the "hot_spot" key is absent rather than
        // holding an empty row.
        if (!hotSpots.isEmpty()) {
            HotSpotSection hotSpotSection = new HotSpotSection(homeUiState, this.hotSpotContent, 0);
            lazyListScope.item("hot_spot", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-183284044, true, hotSpotSection));
        }
        ListLambda iconsSection = new ListLambda(3, this.iconsContent, this.iconItems);
        lazyListScope.item("icons", null, (Function3) ComposableLambdaKt.composableLambdaInstance(1994018704, true, iconsSection));
        // A separate keywords row is added only when not compact; in compact mode keywords reach
        // the screen only through the focus section.
        if (!isCompact) {
            SectionContent keywordsSection = new SectionContent(homeUiState, 5, keywordsContent, keywordsTitle);
            lazyListScope.item("keywords", null, (Function3) ComposableLambdaKt.composableLambdaInstance(1181731307, true, keywordsSection));
        }
        HmAd homeAd = homeUiState.homeAd;
        // The ad row exists only while homeAd is non-null; with no ad there is no "home_ad" key.
        if (homeAd != null) {
            SectionContent homeAdSection = new SectionContent(homeAd, 6, this.homeAdContent, this.homeAdClick);
            lazyListScope.item("home_ad", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1499098256, true, homeAdSection));
        }
        // Opera title and list are added even when there are no operas.
        SectionTitle operaTitleSection = new SectionTitle(10, this.operaTitle);
        lazyListScope.item("opera_title", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-991147311, true, operaTitleSection));
        HorizontalSection operasSection = new HorizontalSection(homeUiState, this.operasContent, 1);
        lazyListScope.item("operas", null, (Function3) ComposableLambdaKt.composableLambdaInstance(318653970, true, operasSection));
        // Video and face sections each add a title and a body together, and only when their list
        // is non-empty.
        if (!homeUiState.videos.isEmpty()) {
            SectionTitle videoTitleSection = new SectionTitle(11, this.videoTitle);
            lazyListScope.item("video_title", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1803434708, true, videoTitleSection));
            HorizontalSection videosSection = new HorizontalSection(homeUiState, this.videosContent, 2);
            lazyListScope.item("videos", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1607278429, true, videosSection));
        }
        if (!homeUiState.faces.isEmpty()) {
            Function0 faceTitle = this.faceTitle;
            SectionTitle faceTitleSection = new SectionTitle(12, faceTitle);
            lazyListScope.item("face_title", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-493633427, true, faceTitleSection));
            ClickableHeader facesSection = new ClickableHeader(homeUiState, 6, faceTitle);
            lazyListScope.item("faces", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-297477148, true, facesSection));
        }
        int showCount = shows.size();
        Function0 showTitle = this.showTitle;
        // Shows need more than one entry to get a real row. Exactly one show, or none once loading
        // is done, adds nothing.
        if (showCount > 1) {
            SectionTitle showTitleSection = new SectionTitle(7, showTitle);
            lazyListScope.item("show_title", null, (Function3) ComposableLambdaKt.composableLambdaInstance(816167854, true, showTitleSection));
            HorizontalSection showsSection = new HorizontalSection(homeUiState, this.showsContent, 0);
            lazyListScope.item("shows", null, (Function3) ComposableLambdaKt.composableLambdaInstance(1012324133, true, showsSection));
        } else if (shows.isEmpty() && loading) {
            SectionTitle showTitleSection = new SectionTitle(8, showTitle);
            lazyListScope.item("show_title", null, (Function3) ComposableLambdaKt.composableLambdaInstance(746928215, true, showTitleSection));
            lazyListScope.item("shows", null, ComposeRuntime.showsPlaceholder);
        }
        // The artist row gets artists followed by moreArtists as one list.
        List artists = CollectionsKt.plus(homeUiState.artists, homeUiState.moreArtists);
        ClickableHeader artistTitleSection = new ClickableHeader(this.artistTitle, 7, this.artistsTitleArg);
        lazyListScope.item("artist_title", null, (Function3) ComposableLambdaKt.composableLambdaInstance(1628455251, true, artistTitleSection));
        SectionContent artistsSection = new SectionContent(artists, homeUiState, this.artistsContent, 4);
        lazyListScope.item("artists", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1356710764, true, artistsSection));
        Board board = homeUiState.board;
        // The board title and body appear only when the board is non-null.
        if (board != null) {
            ClickableHeader boardTitleSection = new ClickableHeader(board, 8, this.boardTitle);
            lazyListScope.item("board_title", null, (Function3) ComposableLambdaKt.composableLambdaInstance(46071761, true, boardTitleSection));
            BoardSection boardSection = new BoardSection(board, homeUiState, this.boardTitleArg, this.boardContent, 8);
            lazyListScope.item("board", null, (Function3) ComposableLambdaKt.composableLambdaInstance(1497945736, true, boardSection));
        }
        // The news title reuses keywordsTitle as its callback.
        SectionTitle newsTitleSection = new SectionTitle(9, keywordsTitle);
        lazyListScope.item("news_title", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-46909483, true, newsTitleSection));
        if (news.isEmpty() && loading) {
            // placeholder rows while the news list is still loading
            lazyListScope.items(3, new IndexKey(10), null, ComposeRuntime.newsPlaceholder);
        }
        // The news items are added even while placeholders are showing. Their count is
        // news.size(), so an empty list adds nothing beyond the placeholders.
        ListItemState listItemState = new ListItemState((byte) 0, 10);
        int newsCount = news.size();
        ListAnnotation newsKeys = new ListAnnotation(listItemState, 4, news);
        ContentLambda newsContentTypes = new ContentLambda(news, 27);
        NewsItemContent newsItemContent = new NewsItemContent(news, this.newsContent, this.newsArg, 1);
        lazyListScope.items(newsCount, newsKeys, newsContentTypes, (Function4) ComposableLambdaKt.composableLambdaInstance(2039820996, true, newsItemContent));
        return Unit.INSTANCE;
    }
}
