/*
 * Turns a layout resource id plus a root view into the matching binding object, and answers the
 * reverse lookups a DataBinderMapper subclass provides. A resource id is first converted to a
 * small localized id through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then splits those ids into
 * blocks of 50 and passes each block to its own switch method, which checks the root view's tag
 * string before constructing the binding. getLayoutId maps a tag string back to a resource id
 * through InnerLayoutIdLookup, and convertBrIdToString maps a small integer to a variable name
 * through InnerBrLookup. All three tables are static, are filled in static initializers, and are
 * only read by the code shown.
 */
package com.telnovan.huangmei;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.databinding.ActivityAudioCacheBindingImpl;
import com.telnovan.huangmei.databinding.ActivityImagePublishBindingImpl;
import com.telnovan.huangmei.databinding.ActivityLivePlayBindingImpl;
import com.telnovan.huangmei.databinding.ActivityMyPublishBindingImpl;
import com.telnovan.huangmei.databinding.ActivityNewsListBindingImpl;
import com.telnovan.huangmei.databinding.ActivitySearchBindingImpl;
import com.telnovan.huangmei.databinding.ActivityShowForecastDetailBindingImpl;
import com.telnovan.huangmei.databinding.ActivityVideoPlayBindingImpl;
import com.telnovan.huangmei.databinding.ActivityVideoPlayNewBindingImpl;
import com.telnovan.huangmei.databinding.ItemAccBindingImpl;
import com.telnovan.huangmei.databinding.ItemAccLyricBindingImpl;
import com.telnovan.huangmei.databinding.ItemAccResBindingImpl;
import com.telnovan.huangmei.databinding.ItemAccResLongBindingImpl;
import com.telnovan.huangmei.databinding.ItemArtistBindingImpl;
import com.telnovan.huangmei.databinding.ItemArtistRoundBindingImpl;
import com.telnovan.huangmei.databinding.ItemArtistSpecialBindingImpl;
import com.telnovan.huangmei.databinding.ItemAudioCachedBindingImpl;
import com.telnovan.huangmei.databinding.ItemCommentBindingImpl;
import com.telnovan.huangmei.databinding.ItemCommentsXBindingImpl;
import com.telnovan.huangmei.databinding.ItemFaceMergeHomeBindingImpl;
import com.telnovan.huangmei.databinding.ItemFaceMergeModelTagBindingImpl;
import com.telnovan.huangmei.databinding.ItemFaceOffModelBindingImpl;
import com.telnovan.huangmei.databinding.ItemFacepatternBindingImpl;
import com.telnovan.huangmei.databinding.ItemFacepatternHorizontalBindingImpl;
import com.telnovan.huangmei.databinding.ItemFallbackIconsBindingImpl;
import com.telnovan.huangmei.databinding.ItemFmModelHomeBindingImpl;
import com.telnovan.huangmei.databinding.ItemFocusBigBindingImpl;
import com.telnovan.huangmei.databinding.ItemFocusBindingImpl;
import com.telnovan.huangmei.databinding.ItemFocusQqxslBindingImpl;
import com.telnovan.huangmei.databinding.ItemFocusSimpleBindingImpl;
import com.telnovan.huangmei.databinding.ItemFocusYfyBindingImpl;
import com.telnovan.huangmei.databinding.ItemGenreArtistForResFragBindingImpl;
import com.telnovan.huangmei.databinding.ItemGenreBindingImpl;
import com.telnovan.huangmei.databinding.ItemGoodsBindingImpl;
import com.telnovan.huangmei.databinding.ItemHmNewsResBindingImpl;
import com.telnovan.huangmei.databinding.ItemHomeAdBindingImpl;
import com.telnovan.huangmei.databinding.ItemHomeHotKeywordBindingImpl;
import com.telnovan.huangmei.databinding.ItemLyricOperaBindingImpl;
import com.telnovan.huangmei.databinding.ItemMusicScoreBindingImpl;
import com.telnovan.huangmei.databinding.ItemNewsHomeBindingImpl;
import com.telnovan.huangmei.databinding.ItemNewsResBindingImpl;
import com.telnovan.huangmei.databinding.ItemNlgBindingImpl;
import com.telnovan.huangmei.databinding.ItemNlgTextBindingImpl;
import com.telnovan.huangmei.databinding.ItemOperaCachedBindingImpl;
import com.telnovan.huangmei.databinding.ItemOperaGenreBindingImpl;
import com.telnovan.huangmei.databinding.ItemOperaResBindingImpl;
import com.telnovan.huangmei.databinding.ItemOperaResLongBindingImpl;
import com.telnovan.huangmei.databinding.ItemOperaSimpleBindingImpl;
import com.telnovan.huangmei.databinding.ItemOperaVtBindingImpl;
import com.telnovan.huangmei.databinding.ItemOrgBindingImpl;
import com.telnovan.huangmei.databinding.ItemPicResBindingImpl;
import com.telnovan.huangmei.databinding.ItemResGatherBindingImpl;
import com.telnovan.huangmei.databinding.ItemSearchNewsBindingImpl;
import com.telnovan.huangmei.databinding.ItemSearchOperaBindingImpl;
import com.telnovan.huangmei.databinding.ItemSearchPicBindingImpl;
import com.telnovan.huangmei.databinding.ItemSearchVideoBindingImpl;
import com.telnovan.huangmei.databinding.ItemShoppingBindingImpl;
import com.telnovan.huangmei.databinding.ItemShowForecastBindingImpl;
import com.telnovan.huangmei.databinding.ItemShowForecastRoutineBindingImpl;
import com.telnovan.huangmei.databinding.ItemSimpleLyricBindingImpl;
import com.telnovan.huangmei.databinding.ItemSimpleTagBindingImpl;
import com.telnovan.huangmei.databinding.ItemStringTagBindingImpl;
import com.telnovan.huangmei.databinding.ItemTaobaokeBindingImpl;
import com.telnovan.huangmei.databinding.ItemTitleImageBindingImpl;
import com.telnovan.huangmei.databinding.ItemVideoResBindingImpl;
import com.telnovan.huangmei.databinding.ItemWallImageAfLiveBindingImpl;
import com.telnovan.huangmei.databinding.ItemWallImageBindingImpl;
import com.telnovan.huangmei.databinding.ItemXmlyAlbumBindingImpl;
import com.telnovan.huangmei.databinding.ItemXmlyAlbumLinearBindingImpl;
import com.telnovan.huangmei.databinding.ItemXmlyTrackBindingImpl;
import com.telnovan.huangmei.databinding.ItemXmlytrackResBindingImpl;
import com.telnovan.huangmei.databinding.LayoutArtistBBindingImpl;
import com.telnovan.huangmei.databinding.ListBoardOperasBindingImpl;
import com.telnovan.huangmei.databinding.ListFansWallBindingImpl;
import com.telnovan.huangmei.databinding.ListImageWallBindingImpl;
import com.telnovan.huangmei.databinding.ListSnsCommentBBindingImpl;
import com.telnovan.huangmei.databinding.ActivityOperaHistoryBindingImpl;
import com.telnovan.huangmei.databinding.ActivitySecretBindingImpl;
import com.telnovan.huangmei.databinding.ActivitySnsBindingImpl;
import com.telnovan.huangmei.databinding.ItemGenreArtistBindingImpl;
import com.telnovan.huangmei.databinding.WeatherItemDailyForecastBindingImpl;
import com.telnovan.huangmei.databinding.WeatherItemHourForecastBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps Android layout resource ids to the generated binding classes of this module. Each layout
 * gets a dense localized id from 1 to 82 so the dispatch switches can use small constants instead
 * of resource ids, which are not compile-time constants across modules.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a key that was never put, and
   * getDataBinder treats 0 as an unknown layout. A constant set to 0 would make its layout
   * unreachable even with a put and a case.
   */
  private static final int LAYOUT_ACTIVITYAUDIOCACHE = 1;

  private static final int LAYOUT_ACTIVITYIMAGEPUBLISH = 2;

  /**
   * The value of each constant also decides which switch must hold its case: 3 gives (3 - 1) / 50
   * = 0, so LAYOUT_ACTIVITYLIVEPLAY belongs in getFirstGroupBinder.
   */
  private static final int LAYOUT_ACTIVITYLIVEPLAY = 3;

  private static final int LAYOUT_ACTIVITYMYPUBLISH = 4;

  /**
   * These are private static final ints with constant initializers, so Java treats them as
   * compile-time constants, and that is what allows them to be used as case labels below.
   */
  private static final int LAYOUT_ACTIVITYNEWSLIST = 5;

  private static final int LAYOUT_ACTIVITYSEARCH = 6;

  /**
   * Outside code never sees these localized ids because they are private. Callers pass R.layout
   * ids, and INTERNAL_LAYOUT_ID_LOOKUP translates them into these values.
   */
  private static final int LAYOUT_ACTIVITYSHOWFORECASTDETAIL = 7;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 8;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYNEW = 9;

  /**
   * Two constants with the same value cannot both be labels in one switch, because Java rejects
   * duplicate case labels at compile time. A gap in the numbering would only leave a number
   * unused.
   */
  private static final int LAYOUT_ITEMACC = 10;

  private static final int LAYOUT_ITEMACCLYRIC = 11;

  private static final int LAYOUT_ITEMACCRES = 12;

  private static final int LAYOUT_ITEMACCRESLONG = 13;

  private static final int LAYOUT_ITEMARTIST = 14;

  private static final int LAYOUT_ITEMARTISTROUND = 15;

  private static final int LAYOUT_ITEMARTISTSPECIAL = 16;

  private static final int LAYOUT_ITEMAUDIOCACHED = 17;

  /**
   * LAYOUT_ITEMCOMMENT (18) and LAYOUT_ITEMCOMMENTSX (19) are separate layouts. Each one has its
   * own tag literal and its own binding class.
   */
  private static final int LAYOUT_ITEMCOMMENT = 18;

  private static final int LAYOUT_ITEMCOMMENTSX = 19;

  private static final int LAYOUT_ITEMFACEMERGEHOME = 20;

  private static final int LAYOUT_ITEMFACEMERGEMODELTAG = 21;

  private static final int LAYOUT_ITEMFACEOFFMODEL = 22;

  /**
   * item_facepattern and item_facepattern_horizontal get neighbouring ids, 23 and 24. Both fall
   * into group 0, since (24 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ITEMFACEPATTERN = 23;

  private static final int LAYOUT_ITEMFACEPATTERNHORIZONTAL = 24;

  private static final int LAYOUT_ITEMFALLBACKICONS = 25;

  private static final int LAYOUT_ITEMFMMODELHOME = 26;

  private static final int LAYOUT_ITEMFOCUS = 27;

  private static final int LAYOUT_ITEMFOCUSBIG = 28;

  private static final int LAYOUT_ITEMFOCUSQQXSL = 29;

  private static final int LAYOUT_ITEMFOCUSSIMPLE = 30;

  private static final int LAYOUT_ITEMFOCUSYFY = 31;

  /**
   * The group depends only on the number, not on the name. LAYOUT_ITEMGENRE (32) is handled in the
   * first switch, while LAYOUT_ITEMGENREARTIST, declared further down with 80, is handled in the
   * second.
   */
  private static final int LAYOUT_ITEMGENRE = 32;

  private static final int LAYOUT_ITEMGENREARTISTFORRESFRAG = 33;

  private static final int LAYOUT_ITEMGOODS = 34;

  private static final int LAYOUT_ITEMHMNEWSRES = 35;

  private static final int LAYOUT_ITEMHOMEAD = 36;

  private static final int LAYOUT_ITEMHOMEHOTKEYWORD = 37;

  private static final int LAYOUT_ITEMLYRICOPERA = 38;

  private static final int LAYOUT_ITEMMUSICSCORE = 39;

  private static final int LAYOUT_ITEMNEWSHOME = 40;

  private static final int LAYOUT_ITEMNEWSRES = 41;

  private static final int LAYOUT_ITEMNLG = 42;

  private static final int LAYOUT_ITEMNLGTEXT = 43;

  private static final int LAYOUT_ITEMOPERACACHED = 44;

  private static final int LAYOUT_ITEMOPERAGENRE = 45;

  private static final int LAYOUT_ITEMOPERARES = 46;

  private static final int LAYOUT_ITEMOPERARESLONG = 47;

  private static final int LAYOUT_ITEMOPERASIMPLE = 48;

  private static final int LAYOUT_ITEMOPERAVT = 49;

  /**
   * 50 is the highest id that (id - 1) / 50 sends to group 0, because (50 - 1) / 50 = 0. This is
   * therefore the last case getFirstGroupBinder can own.
   */
  private static final int LAYOUT_ITEMORG = 50;

  /**
   * 51 opens group 1, because (51 - 1) / 50 = 1. Its case must sit in getSecondGroupBinder; a case
   * for it in the first switch would never be reached.
   */
  private static final int LAYOUT_ITEMPICRES = 51;

  private static final int LAYOUT_ITEMRESGATHER = 52;

  private static final int LAYOUT_ITEMSEARCHNEWS = 53;

  private static final int LAYOUT_ITEMSEARCHOPERA = 54;

  private static final int LAYOUT_ITEMSEARCHPIC = 55;

  private static final int LAYOUT_ITEMSEARCHVIDEO = 56;

  private static final int LAYOUT_ITEMSHOPPING = 57;

  private static final int LAYOUT_ITEMSHOWFORECAST = 58;

  /**
   * 59 gives (59 - 1) / 50 = 1, so LAYOUT_ITEMSHOWFORECASTROUTINE is handled in the second switch,
   * just like LAYOUT_ITEMSHOWFORECAST at 58.
   */
  private static final int LAYOUT_ITEMSHOWFORECASTROUTINE = 59;

  private static final int LAYOUT_ITEMSIMPLELYRIC = 60;

  private static final int LAYOUT_ITEMSIMPLETAG = 61;

  private static final int LAYOUT_ITEMSTRINGTAG = 62;

  private static final int LAYOUT_ITEMTAOBAOKE = 63;

  private static final int LAYOUT_ITEMTITLEIMAGE = 64;

  private static final int LAYOUT_ITEMVIDEORES = 65;

  private static final int LAYOUT_ITEMWALLIMAGE = 66;

  private static final int LAYOUT_ITEMWALLIMAGEAFLIVE = 67;

  /**
   * LAYOUT_ITEMXMLYALBUM (68) and LAYOUT_ITEMXMLYALBUMLINEAR (69) differ only in their suffix.
   * Each keeps its own tag literal and its own binding class.
   */
  private static final int LAYOUT_ITEMXMLYALBUM = 68;

  private static final int LAYOUT_ITEMXMLYALBUMLINEAR = 69;

  private static final int LAYOUT_ITEMXMLYTRACK = 70;

  private static final int LAYOUT_ITEMXMLYTRACKRES = 71;

  /**
   * 72 gives (72 - 1) / 50 = 1, so LAYOUT_LAYOUTARTISTB is found in getSecondGroupBinder.
   */
  private static final int LAYOUT_LAYOUTARTISTB = 72;

  private static final int LAYOUT_LISTBOARDOPERAS = 73;

  private static final int LAYOUT_LISTFANSWALL = 74;

  private static final int LAYOUT_LISTIMAGEWALL = 75;

  private static final int LAYOUT_LISTSNSCOMMENTB = 76;

  /**
   * Ids 77 to 82 come after the list layouts instead of following the alphabetical run. The
   * numbering has no ordering rule beyond uniqueness and the group split, and these ids still land
   * in group 1, for example (77 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ACTIVITYOPERAHISTORY = 77;

  private static final int LAYOUT_ACTIVITYSECRET = 78;

  private static final int LAYOUT_ACTIVITYSNS = 79;

  /**
   * LAYOUT_ITEMGENREARTIST is 80, far from LAYOUT_ITEMGENREARTISTFORRESFRAG at 33. Only the group
   * split matters, and (80 - 1) / 50 = 1 puts it in the second switch.
   */
  private static final int LAYOUT_ITEMGENREARTIST = 80;

  private static final int LAYOUT_WEATHERITEMDAILYFORECAST = 81;

  /**
   * 82 is the largest id, and (82 - 1) / 50 = 1, so the two group cases in getDataBinder cover
   * every layout. An id of 101 or more would compute index 2 and fall through to null.
   */
  private static final int LAYOUT_WEATHERITEMHOURFORECAST = 82;

  /**
   * Keys are R.layout resource ids and values are the localized ids below. The initial capacity of
   * 82 equals the number of entries; a new layout needs a constant, a put here, a case in the
   * matching group binder and an entry in InnerLayoutIdLookup.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(82);

  static {
    // Each put pairs an R.layout id with its localized id. The R.layout values are read when this
    // class initializes, so the table holds the resource ids of the running build. SparseIntArray
    // keeps its keys sorted and finds them by binary search, so the order of these lines does not
    // affect lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_cache, LAYOUT_ACTIVITYAUDIOCACHE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_publish, LAYOUT_ACTIVITYIMAGEPUBLISH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_play, LAYOUT_ACTIVITYLIVEPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_publish, LAYOUT_ACTIVITYMYPUBLISH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_list, LAYOUT_ACTIVITYNEWSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_forecast_detail, LAYOUT_ACTIVITYSHOWFORECASTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play_new, LAYOUT_ACTIVITYVIDEOPLAYNEW);
        // Trace: R.layout.item_acc maps to 10. getDataBinder then computes (10 - 1) / 50 = 0 and
        // reaches the LAYOUT_ITEMACC case in getFirstGroupBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_acc, LAYOUT_ITEMACC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_acc_lyric, LAYOUT_ITEMACCLYRIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_acc_res, LAYOUT_ITEMACCRES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_acc_res_long, LAYOUT_ITEMACCRESLONG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_artist, LAYOUT_ITEMARTIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_artist_round, LAYOUT_ITEMARTISTROUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_artist_special, LAYOUT_ITEMARTISTSPECIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_cached, LAYOUT_ITEMAUDIOCACHED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comments_x, LAYOUT_ITEMCOMMENTSX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_face_merge_home, LAYOUT_ITEMFACEMERGEHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_face_merge_model_tag, LAYOUT_ITEMFACEMERGEMODELTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_face_off_model, LAYOUT_ITEMFACEOFFMODEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_facepattern, LAYOUT_ITEMFACEPATTERN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_facepattern_horizontal, LAYOUT_ITEMFACEPATTERNHORIZONTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fallback_icons, LAYOUT_ITEMFALLBACKICONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fm_model_home, LAYOUT_ITEMFMMODELHOME);
        // SparseIntArray.put replaces the value when the key is already present. If the same
        // R.layout id appeared twice in this block, only the later mapping would survive, without
        // any error.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_focus, LAYOUT_ITEMFOCUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_focus_big, LAYOUT_ITEMFOCUSBIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_focus_qqxsl, LAYOUT_ITEMFOCUSQQXSL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_focus_simple, LAYOUT_ITEMFOCUSSIMPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_focus_yfy, LAYOUT_ITEMFOCUSYFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_genre, LAYOUT_ITEMGENRE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_genre_artist_for_res_frag, LAYOUT_ITEMGENREARTISTFORRESFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods, LAYOUT_ITEMGOODS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hm_news_res, LAYOUT_ITEMHMNEWSRES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_ad, LAYOUT_ITEMHOMEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_hot_keyword, LAYOUT_ITEMHOMEHOTKEYWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lyric_opera, LAYOUT_ITEMLYRICOPERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_music_score, LAYOUT_ITEMMUSICSCORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_home, LAYOUT_ITEMNEWSHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_res, LAYOUT_ITEMNEWSRES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nlg, LAYOUT_ITEMNLG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nlg_text, LAYOUT_ITEMNLGTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_opera_cached, LAYOUT_ITEMOPERACACHED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_opera_genre, LAYOUT_ITEMOPERAGENRE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_opera_res, LAYOUT_ITEMOPERARES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_opera_res_long, LAYOUT_ITEMOPERARESLONG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_opera_simple, LAYOUT_ITEMOPERASIMPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_opera_vt, LAYOUT_ITEMOPERAVT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_org, LAYOUT_ITEMORG);
        // item_pic_res is the first entry routed to getSecondGroupBinder, because its value 51
        // gives (51 - 1) / 50 = 1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_res, LAYOUT_ITEMPICRES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_gather, LAYOUT_ITEMRESGATHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_news, LAYOUT_ITEMSEARCHNEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_opera, LAYOUT_ITEMSEARCHOPERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_pic, LAYOUT_ITEMSEARCHPIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_video, LAYOUT_ITEMSEARCHVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shopping, LAYOUT_ITEMSHOPPING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_show_forecast, LAYOUT_ITEMSHOWFORECAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_show_forecast_routine, LAYOUT_ITEMSHOWFORECASTROUTINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_lyric, LAYOUT_ITEMSIMPLELYRIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_tag, LAYOUT_ITEMSIMPLETAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_string_tag, LAYOUT_ITEMSTRINGTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_taobaoke, LAYOUT_ITEMTAOBAOKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_image, LAYOUT_ITEMTITLEIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_res, LAYOUT_ITEMVIDEORES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wall_image, LAYOUT_ITEMWALLIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wall_image_af_live, LAYOUT_ITEMWALLIMAGEAFLIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xmly_album, LAYOUT_ITEMXMLYALBUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xmly_album_linear, LAYOUT_ITEMXMLYALBUMLINEAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xmly_track, LAYOUT_ITEMXMLYTRACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xmlytrack_res, LAYOUT_ITEMXMLYTRACKRES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_artist_b, LAYOUT_LAYOUTARTISTB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_board_operas, LAYOUT_LISTBOARDOPERAS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_fans_wall, LAYOUT_LISTFANSWALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_image_wall, LAYOUT_LISTIMAGEWALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_sns_comment_b, LAYOUT_LISTSNSCOMMENTB);
        // These six entries for ids 77 to 82 follow the same order as their constants. Since
        // lookup ignores order, they could sit anywhere in this block.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_opera_history, LAYOUT_ACTIVITYOPERAHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secret, LAYOUT_ACTIVITYSECRET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sns, LAYOUT_ACTIVITYSNS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_genre_artist, LAYOUT_ITEMGENREARTIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weather_item_daily_forecast, LAYOUT_WEATHERITEMDAILYFORECAST);
        // A layout left out of this block gets 0 from get in getDataBinder and so yields null.
        // This happens even if its case and its InnerLayoutIdLookup entry exist.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weather_item_hour_forecast, LAYOUT_WEATHERITEMHOURFORECAST);
  }

  /**
   * Each call builds a new list holding one new mapper instance. The initial capacity of 1 matches
   * the single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class has the same simple name as this
    // one, so importing it would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view in three steps. The resource id goes through
   * INTERNAL_LAYOUT_ID_LOOKUP, the view must carry a tag, and the localized id picks one of the
   * two switch methods. Returns null for a layout id not in the table and throws RuntimeException
   * when a known layout's view has no tag. A tag that does not match makes the group method throw
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key. That is why the check below is > 0 and why no
    // localized id is 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to this class, so views of other layouts
      // are never required to carry one.
      final Object tag = view.getTag();
      // A known layout with a null tag throws here, before either switch runs. Because of this
      // check, the group methods never receive null through this path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in groups of 50
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Trace: item_org has id 50, and (50 - 1) / 50 = 0, which selects the first group.
      // item_pic_res has id 51, and (51 - 1) / 50 = 1, which selects the second. Only indexes 0
      // and 1 have cases, and with 82 ids the largest index is 1.
      switch(groupIndex) {
        case 0: {
          // The group methods expect the localized id rather than the R.layout value, and they
          // receive the tag that has already been checked for null.
          return getFirstGroupBinder(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return getSecondGroupBinder(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout id not in INTERNAL_LAYOUT_ID_LOOKUP, and for any group index other than
    // 0 or 1.
    return null;
  }

  /**
   * Handles localized ids 1 to 50. Each case builds its binding only when the tag equals that
   * layout's exact string, 'layout/' plus the layout name plus '_0'. Any other tag, including one
   * that is not a String, makes equals false and throws IllegalArgumentException naming the layout
   * and the received tag. An id with no case here returns null.
   */
  public final ViewDataBinding getFirstGroupBinder(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUDIOCACHE: {
          // equals is called on the string literal, not on the tag. A null tag, which a direct
          // caller of this public method could pass, therefore gives false and the message reads
          // "Received: null" instead of raising a NullPointerException.
          if ("layout/activity_audio_cache_0".equals(tag)) {
            return new ActivityAudioCacheBindingImpl(component, view);
          }
          // For a known layout id, the tag check ends in either a binding or this exception; it
          // never falls through to the null at the end of the method.
          throw new IllegalArgumentException("The tag for activity_audio_cache is invalid. Received: " + tag);
        }
        // Every case ends in a return or a throw, so no case can fall through into the next one.
        // Any new case needs the same shape.
        case  LAYOUT_ACTIVITYIMAGEPUBLISH: {
          if ("layout/activity_image_publish_0".equals(tag)) {
            return new ActivityImagePublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEPLAY: {
          if ("layout/activity_live_play_0".equals(tag)) {
            return new ActivityLivePlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPUBLISH: {
          if ("layout/activity_my_publish_0".equals(tag)) {
            return new ActivityMyPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSLIST: {
          if ("layout/activity_news_list_0".equals(tag)) {
            return new ActivityNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWFORECASTDETAIL: {
          if ("layout/activity_show_forecast_detail_0".equals(tag)) {
            return new ActivityShowForecastDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_forecast_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAY: {
          if ("layout/activity_video_play_0".equals(tag)) {
            return new ActivityVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYNEW: {
          if ("layout/activity_video_play_new_0".equals(tag)) {
            return new ActivityVideoPlayNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_play_new is invalid. Received: " + tag);
        }
        // LAYOUT_ITEMACC is 10, and (10 - 1) / 50 = 0, so getDataBinder sends it here.
        case  LAYOUT_ITEMACC: {
          if ("layout/item_acc_0".equals(tag)) {
            return new ItemAccBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_acc is invalid. Received: " + tag);
        }
        // item_acc_lyric and item_acc share a prefix, but equals compares the whole string.
        // "layout/item_acc_0" therefore fails this case and throws.
        case  LAYOUT_ITEMACCLYRIC: {
          if ("layout/item_acc_lyric_0".equals(tag)) {
            return new ItemAccLyricBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_acc_lyric is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCRES: {
          if ("layout/item_acc_res_0".equals(tag)) {
            return new ItemAccResBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_acc_res is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCRESLONG: {
          if ("layout/item_acc_res_long_0".equals(tag)) {
            return new ItemAccResLongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_acc_res_long is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTIST: {
          if ("layout/item_artist_0".equals(tag)) {
            return new ItemArtistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_artist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTISTROUND: {
          if ("layout/item_artist_round_0".equals(tag)) {
            return new ItemArtistRoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_artist_round is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTISTSPECIAL: {
          if ("layout/item_artist_special_0".equals(tag)) {
            return new ItemArtistSpecialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_artist_special is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOCACHED: {
          if ("layout/item_audio_cached_0".equals(tag)) {
            return new ItemAudioCachedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_cached is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        // item_comments_x has id 19. Its tag must be exactly "layout/item_comments_x_0"; the tag
        // of item_comment does not satisfy it.
        case  LAYOUT_ITEMCOMMENTSX: {
          if ("layout/item_comments_x_0".equals(tag)) {
            return new ItemCommentsXBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comments_x is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFACEMERGEHOME: {
          if ("layout/item_face_merge_home_0".equals(tag)) {
            return new ItemFaceMergeHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_face_merge_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFACEMERGEMODELTAG: {
          if ("layout/item_face_merge_model_tag_0".equals(tag)) {
            return new ItemFaceMergeModelTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_face_merge_model_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFACEOFFMODEL: {
          if ("layout/item_face_off_model_0".equals(tag)) {
            return new ItemFaceOffModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_face_off_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFACEPATTERN: {
          if ("layout/item_facepattern_0".equals(tag)) {
            return new ItemFacepatternBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_facepattern is invalid. Received: " + tag);
        }
        // item_facepattern_horizontal starts with the same characters as item_facepattern. Because
        // equals needs the full string, neither layout's tag is accepted by the other's case.
        case  LAYOUT_ITEMFACEPATTERNHORIZONTAL: {
          if ("layout/item_facepattern_horizontal_0".equals(tag)) {
            return new ItemFacepatternHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_facepattern_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFALLBACKICONS: {
          if ("layout/item_fallback_icons_0".equals(tag)) {
            return new ItemFallbackIconsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fallback_icons is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFMMODELHOME: {
          if ("layout/item_fm_model_home_0".equals(tag)) {
            return new ItemFmModelHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fm_model_home is invalid. Received: " + tag);
        }
        // The five focus layouts (ids 27 to 31) each check their own literal. A view tagged for
        // item_focus_big that is looked up under item_focus throws here.
        case  LAYOUT_ITEMFOCUS: {
          if ("layout/item_focus_0".equals(tag)) {
            return new ItemFocusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_focus is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOCUSBIG: {
          if ("layout/item_focus_big_0".equals(tag)) {
            return new ItemFocusBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_focus_big is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOCUSQQXSL: {
          if ("layout/item_focus_qqxsl_0".equals(tag)) {
            return new ItemFocusQqxslBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_focus_qqxsl is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOCUSSIMPLE: {
          if ("layout/item_focus_simple_0".equals(tag)) {
            return new ItemFocusSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_focus_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOCUSYFY: {
          if ("layout/item_focus_yfy_0".equals(tag)) {
            return new ItemFocusYfyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_focus_yfy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENRE: {
          if ("layout/item_genre_0".equals(tag)) {
            return new ItemGenreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_genre is invalid. Received: " + tag);
        }
        // item_genre_artist_for_res_frag is id 33 and is handled here. item_genre_artist, with the
        // shorter name, is id 80 and is handled in getSecondGroupBinder.
        case  LAYOUT_ITEMGENREARTISTFORRESFRAG: {
          if ("layout/item_genre_artist_for_res_frag_0".equals(tag)) {
            return new ItemGenreArtistForResFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_genre_artist_for_res_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODS: {
          if ("layout/item_goods_0".equals(tag)) {
            return new ItemGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHMNEWSRES: {
          if ("layout/item_hm_news_res_0".equals(tag)) {
            return new ItemHmNewsResBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hm_news_res is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEAD: {
          if ("layout/item_home_ad_0".equals(tag)) {
            return new ItemHomeAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEHOTKEYWORD: {
          if ("layout/item_home_hot_keyword_0".equals(tag)) {
            return new ItemHomeHotKeywordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_hot_keyword is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLYRICOPERA: {
          if ("layout/item_lyric_opera_0".equals(tag)) {
            return new ItemLyricOperaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lyric_opera is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUSICSCORE: {
          if ("layout/item_music_score_0".equals(tag)) {
            return new ItemMusicScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music_score is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSHOME: {
          if ("layout/item_news_home_0".equals(tag)) {
            return new ItemNewsHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSRES: {
          if ("layout/item_news_res_0".equals(tag)) {
            return new ItemNewsResBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_res is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNLG: {
          if ("layout/item_nlg_0".equals(tag)) {
            return new ItemNlgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nlg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNLGTEXT: {
          if ("layout/item_nlg_text_0".equals(tag)) {
            return new ItemNlgTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nlg_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPERACACHED: {
          if ("layout/item_opera_cached_0".equals(tag)) {
            return new ItemOperaCachedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_opera_cached is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPERAGENRE: {
          if ("layout/item_opera_genre_0".equals(tag)) {
            return new ItemOperaGenreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_opera_genre is invalid. Received: " + tag);
        }
        // item_opera_res (46) and item_opera_res_long (47) are distinct layouts. Each tag string
        // matches only its own case.
        case  LAYOUT_ITEMOPERARES: {
          if ("layout/item_opera_res_0".equals(tag)) {
            return new ItemOperaResBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_opera_res is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPERARESLONG: {
          if ("layout/item_opera_res_long_0".equals(tag)) {
            return new ItemOperaResLongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_opera_res_long is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPERASIMPLE: {
          if ("layout/item_opera_simple_0".equals(tag)) {
            return new ItemOperaSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_opera_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPERAVT: {
          if ("layout/item_opera_vt_0".equals(tag)) {
            return new ItemOperaVtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_opera_vt is invalid. Received: " + tag);
        }
        // LAYOUT_ITEMORG is 50, the last id this switch may hold, since (50 - 1) / 50 = 0.
        case  LAYOUT_ITEMORG: {
          if ("layout/item_org_0".equals(tag)) {
            return new ItemOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_org is invalid. Received: " + tag);
        }
      }
    // Reached when the id has no case here, such as any id from 51 upward. getDataBinder never
    // sends such ids to this method, but a direct caller can.
    return null;
  }

  /**
   * Handles localized ids 51 to 82 with the same rule as getFirstGroupBinder: matching tag builds
   * the binding, any other tag throws, any id outside this group returns null.
   */
  public final ViewDataBinding getSecondGroupBinder(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      // Only ids 51 to 82 appear as labels in this switch. An id from the first group passed here
      // reaches the null at the end instead of producing a binding.
      switch(localizedLayoutId) {
        // LAYOUT_ITEMPICRES is 51, the first id that (id - 1) / 50 sends to group 1.
        case  LAYOUT_ITEMPICRES: {
          if ("layout/item_pic_res_0".equals(tag)) {
            return new ItemPicResBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic_res is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESGATHER: {
          if ("layout/item_res_gather_0".equals(tag)) {
            return new ItemResGatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_res_gather is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHNEWS: {
          if ("layout/item_search_news_0".equals(tag)) {
            return new ItemSearchNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHOPERA: {
          if ("layout/item_search_opera_0".equals(tag)) {
            return new ItemSearchOperaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_opera is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHPIC: {
          if ("layout/item_search_pic_0".equals(tag)) {
            return new ItemSearchPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHVIDEO: {
          if ("layout/item_search_video_0".equals(tag)) {
            return new ItemSearchVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPPING: {
          if ("layout/item_shopping_0".equals(tag)) {
            return new ItemShoppingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shopping is invalid. Received: " + tag);
        }
        // item_show_forecast (58) and item_show_forecast_routine (59) share a prefix. Each case
        // accepts only its own full tag.
        case  LAYOUT_ITEMSHOWFORECAST: {
          if ("layout/item_show_forecast_0".equals(tag)) {
            return new ItemShowForecastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_show_forecast is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOWFORECASTROUTINE: {
          if ("layout/item_show_forecast_routine_0".equals(tag)) {
            return new ItemShowForecastRoutineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_show_forecast_routine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLELYRIC: {
          if ("layout/item_simple_lyric_0".equals(tag)) {
            return new ItemSimpleLyricBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_lyric is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLETAG: {
          if ("layout/item_simple_tag_0".equals(tag)) {
            return new ItemSimpleTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTRINGTAG: {
          if ("layout/item_string_tag_0".equals(tag)) {
            return new ItemStringTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_string_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAOBAOKE: {
          if ("layout/item_taobaoke_0".equals(tag)) {
            return new ItemTaobaokeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_taobaoke is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLEIMAGE: {
          if ("layout/item_title_image_0".equals(tag)) {
            return new ItemTitleImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEORES: {
          if ("layout/item_video_res_0".equals(tag)) {
            return new ItemVideoResBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_res is invalid. Received: " + tag);
        }
        // item_wall_image (66) and item_wall_image_af_live (67) are separate layouts with separate
        // literals. A tag for one throws in the other's case.
        case  LAYOUT_ITEMWALLIMAGE: {
          if ("layout/item_wall_image_0".equals(tag)) {
            return new ItemWallImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wall_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWALLIMAGEAFLIVE: {
          if ("layout/item_wall_image_af_live_0".equals(tag)) {
            return new ItemWallImageAfLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wall_image_af_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMXMLYALBUM: {
          if ("layout/item_xmly_album_0".equals(tag)) {
            return new ItemXmlyAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_xmly_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMXMLYALBUMLINEAR: {
          if ("layout/item_xmly_album_linear_0".equals(tag)) {
            return new ItemXmlyAlbumLinearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_xmly_album_linear is invalid. Received: " + tag);
        }
        // item_xmly_track (70) and item_xmlytrack_res (71) differ in both the underscore and the
        // suffix. They are distinct strings, and each must stay exactly as the layout's tag spells
        // it.
        case  LAYOUT_ITEMXMLYTRACK: {
          if ("layout/item_xmly_track_0".equals(tag)) {
            return new ItemXmlyTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_xmly_track is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMXMLYTRACKRES: {
          if ("layout/item_xmlytrack_res_0".equals(tag)) {
            return new ItemXmlytrackResBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_xmlytrack_res is invalid. Received: " + tag);
        }
        // LAYOUT_LAYOUTARTISTB is 72, and (72 - 1) / 50 = 1 routes it here.
        case  LAYOUT_LAYOUTARTISTB: {
          if ("layout/layout_artist_b_0".equals(tag)) {
            return new LayoutArtistBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_artist_b is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTBOARDOPERAS: {
          if ("layout/list_board_operas_0".equals(tag)) {
            return new ListBoardOperasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_board_operas is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTFANSWALL: {
          if ("layout/list_fans_wall_0".equals(tag)) {
            return new ListFansWallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_fans_wall is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTIMAGEWALL: {
          if ("layout/list_image_wall_0".equals(tag)) {
            return new ListImageWallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_image_wall is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTSNSCOMMENTB: {
          if ("layout/list_sns_comment_b_0".equals(tag)) {
            return new ListSnsCommentBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_sns_comment_b is invalid. Received: " + tag);
        }
        // The cases for ids 77 to 82 come last, following their constant values rather than the
        // alphabetical order of the cases above.
        case  LAYOUT_ACTIVITYOPERAHISTORY: {
          if ("layout/activity_opera_history_0".equals(tag)) {
            return new ActivityOperaHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_opera_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECRET: {
          if ("layout/activity_secret_0".equals(tag)) {
            return new ActivitySecretBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_secret is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSNS: {
          if ("layout/activity_sns_0".equals(tag)) {
            return new ActivitySnsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sns is invalid. Received: " + tag);
        }
        // item_genre_artist is id 80, and (80 - 1) / 50 = 1 sends it here, away from
        // item_genre_artist_for_res_frag in the first switch.
        case  LAYOUT_ITEMGENREARTIST: {
          if ("layout/item_genre_artist_0".equals(tag)) {
            return new ItemGenreArtistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_genre_artist is invalid. Received: " + tag);
        }
        case  LAYOUT_WEATHERITEMDAILYFORECAST: {
          if ("layout/weather_item_daily_forecast_0".equals(tag)) {
            return new WeatherItemDailyForecastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weather_item_daily_forecast is invalid. Received: " + tag);
        }
        // 82 is the highest id, so this is the last case. A new layout numbered 83 up to 100 would
        // also belong in this switch.
        case  LAYOUT_WEATHERITEMHOURFORECAST: {
          if ("layout/weather_item_hour_forecast_0".equals(tag)) {
            return new WeatherItemHourForecastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weather_item_hour_forecast is invalid. Received: " + tag);
        }
      }
    // Reached for any id without a case here, including ids 1 to 50 from a direct caller.
    return null;
  }

  /**
   * Variant for several root views. It returns null for a null or empty array and for an unknown
   * layout. For a known layout it checks only that the first view has a tag, throwing
   * RuntimeException if not, and after that check it returns null for every layout in this class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before views[0] is read, so a null or empty array returns null instead of
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view method, get returns 0 for an R.layout id absent from the table, and 0
    // skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read; tags on the remaining views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string to an R.layout id through InnerLayoutIdLookup. Trace: "layout/item_acc_0"
   * gives R.layout.item_acc, and passing that to getDataBinder yields localized id 10 and an
   * ItemAccBindingImpl. A null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also miss, since no null key is put, so the result for null is 0
    // either way.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing. Returning tmpVal directly for an unknown tag would
    // unbox null to int and throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a variable name by its integer id in InnerBrLookup. Ids outside 0 to 3 return null,
   * because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds four id-to-name pairs for ids 0 to 3. Java initializes this nested class on first use,
   * such as the first call to convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * The ids are dense from 0 to 3, so a capacity of 4 holds all four entries without growing.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "presenter");
      // "viewModel" at id 2 and "viewmodel" at id 3 are different strings under Java's
      // case-sensitive comparison. Each id returns only its own spelling.
      sKeys.put(2, "viewModel");
      sKeys.put(3, "viewmodel");
    }
  }

  /**
   * Lookup in the reverse direction of the switches, from a tag string to an R.layout id, with one
   * entry per layout. Each key must equal the literal that the matching case compares against;
   * otherwise getLayoutId and getDataBinder disagree about which tags are valid.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 82 up to a table of 128, whose resize threshold at
     * the default load factor is 96. The 82 entries therefore fit without a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(82);

    static {
      // Keys follow 'layout/' plus the layout name plus '_0', the same form the group methods
      // compare the view tag against.
      sKeys.put("layout/activity_audio_cache_0", R.layout.activity_audio_cache);
      sKeys.put("layout/activity_image_publish_0", R.layout.activity_image_publish);
      sKeys.put("layout/activity_live_play_0", R.layout.activity_live_play);
      sKeys.put("layout/activity_my_publish_0", R.layout.activity_my_publish);
      sKeys.put("layout/activity_news_list_0", R.layout.activity_news_list);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_show_forecast_detail_0", R.layout.activity_show_forecast_detail);
      sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
      sKeys.put("layout/activity_video_play_new_0", R.layout.activity_video_play_new);
      sKeys.put("layout/item_acc_0", R.layout.item_acc);
      sKeys.put("layout/item_acc_lyric_0", R.layout.item_acc_lyric);
      sKeys.put("layout/item_acc_res_0", R.layout.item_acc_res);
      sKeys.put("layout/item_acc_res_long_0", R.layout.item_acc_res_long);
      sKeys.put("layout/item_artist_0", R.layout.item_artist);
      sKeys.put("layout/item_artist_round_0", R.layout.item_artist_round);
      sKeys.put("layout/item_artist_special_0", R.layout.item_artist_special);
      sKeys.put("layout/item_audio_cached_0", R.layout.item_audio_cached);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/item_comments_x_0", R.layout.item_comments_x);
      sKeys.put("layout/item_face_merge_home_0", R.layout.item_face_merge_home);
      sKeys.put("layout/item_face_merge_model_tag_0", R.layout.item_face_merge_model_tag);
      sKeys.put("layout/item_face_off_model_0", R.layout.item_face_off_model);
      sKeys.put("layout/item_facepattern_0", R.layout.item_facepattern);
      sKeys.put("layout/item_facepattern_horizontal_0", R.layout.item_facepattern_horizontal);
      sKeys.put("layout/item_fallback_icons_0", R.layout.item_fallback_icons);
      sKeys.put("layout/item_fm_model_home_0", R.layout.item_fm_model_home);
      sKeys.put("layout/item_focus_0", R.layout.item_focus);
      sKeys.put("layout/item_focus_big_0", R.layout.item_focus_big);
      sKeys.put("layout/item_focus_qqxsl_0", R.layout.item_focus_qqxsl);
      sKeys.put("layout/item_focus_simple_0", R.layout.item_focus_simple);
      sKeys.put("layout/item_focus_yfy_0", R.layout.item_focus_yfy);
      sKeys.put("layout/item_genre_0", R.layout.item_genre);
      sKeys.put("layout/item_genre_artist_for_res_frag_0", R.layout.item_genre_artist_for_res_frag);
      sKeys.put("layout/item_goods_0", R.layout.item_goods);
      sKeys.put("layout/item_hm_news_res_0", R.layout.item_hm_news_res);
      sKeys.put("layout/item_home_ad_0", R.layout.item_home_ad);
      sKeys.put("layout/item_home_hot_keyword_0", R.layout.item_home_hot_keyword);
      sKeys.put("layout/item_lyric_opera_0", R.layout.item_lyric_opera);
      sKeys.put("layout/item_music_score_0", R.layout.item_music_score);
      sKeys.put("layout/item_news_home_0", R.layout.item_news_home);
      sKeys.put("layout/item_news_res_0", R.layout.item_news_res);
      sKeys.put("layout/item_nlg_0", R.layout.item_nlg);
      sKeys.put("layout/item_nlg_text_0", R.layout.item_nlg_text);
      sKeys.put("layout/item_opera_cached_0", R.layout.item_opera_cached);
      sKeys.put("layout/item_opera_genre_0", R.layout.item_opera_genre);
      sKeys.put("layout/item_opera_res_0", R.layout.item_opera_res);
      sKeys.put("layout/item_opera_res_long_0", R.layout.item_opera_res_long);
      sKeys.put("layout/item_opera_simple_0", R.layout.item_opera_simple);
      sKeys.put("layout/item_opera_vt_0", R.layout.item_opera_vt);
      sKeys.put("layout/item_org_0", R.layout.item_org);
      // From here on, the keys belong to layouts whose localized ids are 51 or above. That matters
      // only for dispatch; this map has no groups and finds any key the same way.
      sKeys.put("layout/item_pic_res_0", R.layout.item_pic_res);
      sKeys.put("layout/item_res_gather_0", R.layout.item_res_gather);
      sKeys.put("layout/item_search_news_0", R.layout.item_search_news);
      sKeys.put("layout/item_search_opera_0", R.layout.item_search_opera);
      sKeys.put("layout/item_search_pic_0", R.layout.item_search_pic);
      sKeys.put("layout/item_search_video_0", R.layout.item_search_video);
      sKeys.put("layout/item_shopping_0", R.layout.item_shopping);
      sKeys.put("layout/item_show_forecast_0", R.layout.item_show_forecast);
      sKeys.put("layout/item_show_forecast_routine_0", R.layout.item_show_forecast_routine);
      sKeys.put("layout/item_simple_lyric_0", R.layout.item_simple_lyric);
      sKeys.put("layout/item_simple_tag_0", R.layout.item_simple_tag);
      sKeys.put("layout/item_string_tag_0", R.layout.item_string_tag);
      sKeys.put("layout/item_taobaoke_0", R.layout.item_taobaoke);
      sKeys.put("layout/item_title_image_0", R.layout.item_title_image);
      sKeys.put("layout/item_video_res_0", R.layout.item_video_res);
      sKeys.put("layout/item_wall_image_0", R.layout.item_wall_image);
      sKeys.put("layout/item_wall_image_af_live_0", R.layout.item_wall_image_af_live);
      sKeys.put("layout/item_xmly_album_0", R.layout.item_xmly_album);
      sKeys.put("layout/item_xmly_album_linear_0", R.layout.item_xmly_album_linear);
      sKeys.put("layout/item_xmly_track_0", R.layout.item_xmly_track);
      // "layout/item_xmlytrack_res_0" and "layout/item_xmly_track_0" are separate keys mapping to
      // different R.layout ids. Merging or respelling either one would change what getLayoutId
      // returns for that tag.
      sKeys.put("layout/item_xmlytrack_res_0", R.layout.item_xmlytrack_res);
      sKeys.put("layout/layout_artist_b_0", R.layout.layout_artist_b);
      sKeys.put("layout/list_board_operas_0", R.layout.list_board_operas);
      sKeys.put("layout/list_fans_wall_0", R.layout.list_fans_wall);
      sKeys.put("layout/list_image_wall_0", R.layout.list_image_wall);
      sKeys.put("layout/list_sns_comment_b_0", R.layout.list_sns_comment_b);
      // These six keys mirror ids 77 to 82. HashMap ignores insertion order for lookup, so their
      // position has no effect.
      sKeys.put("layout/activity_opera_history_0", R.layout.activity_opera_history);
      sKeys.put("layout/activity_secret_0", R.layout.activity_secret);
      sKeys.put("layout/activity_sns_0", R.layout.activity_sns);
      sKeys.put("layout/item_genre_artist_0", R.layout.item_genre_artist);
      sKeys.put("layout/weather_item_daily_forecast_0", R.layout.weather_item_daily_forecast);
      // Last of the entries. A layout given a constant, a put and a case but left out of this map
      // still binds through getDataBinder, while getLayoutId returns 0 for its tag.
      sKeys.put("layout/weather_item_hour_forecast_0", R.layout.weather_item_hour_forecast);
    }
  }
}
