/*
 * A multi-purpose callback object whose behaviour depends on its type code and on the target it
 * wraps. One class implements many listener, reader and factory interfaces, and most methods cast
 * target to the type they need. The constructors choose the target: a type-keyed default, a given
 * object, a grid of ArcSegment splines built from key times, or an AuthSession for QQ sign-in. The
 * Context constructor also starts an optional stats library by reflection, fills EventReporter
 * with app and install details, and flushes its pending events. createInstance2 keeps one static
 * instance and checks the manifest activities before it sets the session token.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.telnovan.huangmei.ui.faceoff.FaceAnyActivity;
import com.telnovan.huangmei.ui.faceoff.FaceOffActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class QqAuthHelper implements PopupPositioner, MenuPresenterCallback, LoaderFactory, AssetOpenerFactory, InstanceFactory, HttpCallback, CompressListener, InsetsListener, ByteReader, CodecAdapterFactory, ThumbnailLookup, ValueConsumer, RangeListener{
	/**
	 * Shared helper created by createInstance2 and read by checkAppId.
	 */
	public static QqAuthHelper instance;
	/**
	 * Column list used by queryThumbnail, filled in the static block.
	 */
	public static final String[] dataProjection;
	/**
	 * Selects behaviour in the constructor, onError, onSuccess and build; for example, 26 picks
	 * FaceAnyActivity and 6 picks asset loading.
	 */
	public final int type;
	/**
	 * Wrapped object that each interface method casts to the type it expects; a target of the
	 * wrong type throws ClassCastException.
	 */
	public Object target;

	/**
	 * Types 7, 9 and 18 get a counter, a list or a ResourceRegistry; every other type wraps this
	 * helper in a NodeProviderBridge.
	 */
	public QqAuthHelper(int type) {
		this.type = type;
		switch (type) {

			default:
				target = new NodeProviderBridge(this);
				break;
			case 7:
				target = new AtomicInteger(0);
				break;
			case 9:
				target = new CopyOnWriteArrayList();
				break;
			case 18:
				target = new ResourceRegistry(29);
				break;
		}
	}
	/**
	 * Leaves target null; the boolean only selects this overload.
	 */
	public QqAuthHelper(int type, boolean dummy) {
		this.type = type;
	}
	public QqAuthHelper(Object target, int type) {
		this.type = type;
		this.target = target;
	}
	
	/**
	 * Builds one row of segments for each interval between consecutive times. times therefore
	 * needs at least two entries, types needs one entry per interval, and values needs one row per
	 * time.
	 */
	public QqAuthHelper(int[] types, float[] times, float[][] values) {
		type = 5;
		int len = times.length - 1;
		ArcSegment[][] splines = new ArcSegment[len][];
		int heightDirection = 1;
		// The mode carries over to the next segment when the type is not recognised.
		int h = 1;
		// Types 1 and 2 set the mode and remember it as the height direction. Type 3 flips the
		// remembered direction, so after 1 it gives 2. Types 0, 4 and 5 give modes 3, 4 and 5 and
		// leave the direction as it was.
		for (int j = 0; j < len; j = j + 1){
			switch (types[j]){
				case 1:
					h = heightDirection = 1;
					break;
				case 2:
					h = heightDirection = 2;
					break;
				case 3:
					h = heightDirection = heightDirection == 1 ? 2 : 1;
					break;
				case 4:
					h = 4;
					break;
				case 0:
					h = 3;
					break;
				case 5:
					h = 5;
					break;
				default:
					break;
			}
			float[] bi = values[j];
			float[] bi1 = values[j + 1];
			float ai = times[j];
			float ai1 = times[j + 1];
			// One segment per x,y pair, so 4 values give 2 segments; the next row must hold at
			// least as many values.
			splines[j] = new ArcSegment[(bi.length / 2) + bi.length % 2];
			for (int i = 0; i < splines[j].length; i = i + 1){
				// Each segment spans from ai to ai1 and joins pair i of row j to pair i of row
				// j+1.
				splines[j][i] = new ArcSegment(h, ai, ai1, bi[i * 2], bi[i * 2 + 1], bi1[i * 2], bi1[i * 2 + 1]);
			}
		}
		target = splines;
	}

	/**
	 * The application context, not the context passed in, is stored globally.
	 */
	public QqAuthHelper(Context pContext) {
		type = 0;
		SdkContext.appContext = pContext.getApplicationContext();
		SdkLog.info("openSDK_LOG.QQAuth", "QQAuth -- createInstance() --start");
		AuthSession lQQAuth = new AuthSession(13);
		SdkLog.info("openSDK_LOG.QQAuth", "new QQAuth() --start");
		
		// A token with expireTime -1 is shared by the session and its TokenAgent.
		AppToken lBoolean = new AppToken();
		lBoolean.expireTime = -1L;
		lQQAuth.token = lBoolean;
		lQQAuth.agent = new TokenAgent(lBoolean);
		// Because every stats class and method is looked up by name, a missing library or member
		// jumps to the catch and is only logged; started is not set and setup continues.
		try {
			Class statConfig = Class.forName("com.tencent.stat.StatConfig");
			StatReflection.statConfigClass = statConfig;
			StatReflection.statServiceClass = Class.forName("com.tencent.stat.StatService");
			StatReflection.reportQqMethod = StatReflection.statServiceClass.getMethod("reportQQ", Context.class, String.class);
			StatReflection.trackCustomEventMethod = StatReflection.statServiceClass.getMethod("trackCustomEvent", Context.class, String.class, String[].class);
			// The result is not kept, but a missing commitEvents still aborts the block through
			// NoSuchMethodException.
			StatReflection.statServiceClass.getMethod("commitEvents", new Class[]{Context.class, int.class});
			StatReflection.setEnableStatServiceMethod = StatReflection.statConfigClass.getMethod("setEnableStatService", new Class[]{boolean.class});
			StatReflection.configure(pContext, lBoolean);
			StatReflection.statConfigClass.getMethod("setAutoExceptionCaught", new Class[]{boolean.class}).invoke(StatReflection.statConfigClass, new Object[]{Boolean.valueOf(false)});
			StatReflection.statConfigClass.getMethod("setEnableSmartReporting", new Class[]{boolean.class}).invoke(StatReflection.statConfigClass, new Object[]{Boolean.valueOf(true)});
			// 1440 minutes sets the periodic send to once a day.
			StatReflection.statConfigClass.getMethod("setSendPeriodMinutes", new Class[]{int.class}).invoke(StatReflection.statConfigClass, new Object[]{Integer.valueOf(1440)});
			Class strategyClass = Class.forName("com.tencent.stat.StatReportStrategy");
			StatReflection.statConfigClass.getMethod("setStatSendStrategy", new Class[]{strategyClass}).invoke(StatReflection.statConfigClass, new Object[]{strategyClass.getField("PERIOD").get(null)});
			StatReflection.statServiceClass.getMethod("startStatService", new Class[]{Context.class, String.class, String.class}).invoke(StatReflection.statServiceClass, new Object[]{pContext, "AqcQQ_APP_ID", Class.forName("com.tencent.stat.common.StatConstants").getField("VERSION").get(null)});
			StatReflection.started = true;
		}
		catch(Exception e) {
			SdkLog.error("OpenConfig", "start4QQConnect exception: " + e.toString());
		}
		// apply writes the preference asynchronously, without blocking the constructor.
		SharedPreferences.Editor editor = pContext.getSharedPreferences("BuglySdkInfos", 0).edit();
		editor.putString("BUGLY_SDK_APP_ID", "3.5.3.lite");
		editor.apply();
		SdkLog.info("openSDK_LOG.QQAuth", "new QQAuth() --end");
		SdkLog.info("openSDK_LOG.QQAuth", "QQAuth -- createInstance()  --end");
		
		target = lQQAuth;
		
		// The reporter's shared app fields are filled before the queue is flushed below, so every
		// flushed event carries them.
		EventReporter reporter = EventReporter.getInstance();
      SdkLog.info("AttaReporter", "init");
      reporter.appId = "QQ_APP_ID";
        
        reporter.appName = pContext.getApplicationInfo().loadLabel(pContext.getPackageManager()).toString();
        // load fills static fields, so versionName is read right after this call, before the later
        // load for the QQ package replaces them.
        PackageVersions.load(pContext, SdkContext.packageName());
      reporter.appVersion = PackageVersions.versionName;
      reporter.packageName = SdkContext.packageName();
      boolean installed = true;
      // getPackageInfo throws NameNotFoundException when the package is absent; any exception is
      // treated as not installed.
      try {
        pContext.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
      } catch (PackageManager.NameNotFoundException e) {
         SdkLog.errorWithCause("openSDK_LOG.SystemUtils", "PackageManager.NameNotFoundException com.tencent.mobileqq", e);
         installed = false;
      } catch (Exception e2) {
        installed = false;
        SdkLog.errorWithCause("openSDK_LOG.SystemUtils", "Exception", e2);
      }

      SdkLog.info("openSDK_LOG.SystemUtils", "isQQInstalled " + installed);
      reporter.qqInstalled = installed ? "1" : "0";
        PackageVersions.load(pContext, "com.tencent.mobileqq");
      reporter.qqVersion = PackageVersions.fullVersion;
      
      // Drains pendingEvents from the front, stamps each event with the fields above and moves it
      // to reportQueue. time_appid_openid joins the event time, the app id and the openid with
      // underscores.
      List pending = (List)reporter.pendingEvents;
      while(!pending.isEmpty()) {
         ReportEvent event = (ReportEvent)pending.remove(0);
         event.params.put("appid", (String)reporter.appId);
         event.params.put("app_name", (String)reporter.appName);
         event.params.put("app_ver", (String)reporter.appVersion);
         event.params.put("pkg_name", (String)reporter.packageName);
         event.params.put("qq_install", (String)reporter.qqInstalled);
         event.params.put("qq_ver", (String)reporter.qqVersion);
         event.params.put("openid", (String)reporter.openId);
         event.params.put("time_appid_openid", (String)event.params.get("time") + "_" + (String)reporter.appId + "_" + (String)reporter.openId);
         SdkLog.info("AttaReporter", "fixDirtyData--------------------------" + event);
         ((List)reporter.reportQueue).add(event);
      }

	}

	/**
	 * Reports the call, then returns null on every path; getAppId2 runs only for its logging and
	 * report.
	 */
	public static synchronized String checkAppId() {
		reportEvent("getAuthorities", new Object[]{"appid", "QQ_APP_ID"});
		if(TextUtils.isEmpty("QQ_APP_ID")) {
			SdkLog.info("openSDK_LOG.Tencent", "TextUtils.isEmpty(appId)");
			return null;
		}
		QqAuthHelper lTencent = QqAuthHelper.instance;
		if(lTencent == null) {
			SdkLog.info("openSDK_LOG.Tencent", "sInstance == null");
			return null;
		}
		
		lTencent.getAppId2();
		QqAuthHelper.instance.getClass();
		return null;
	}

	private final void reset() {

	}

	private final void release() {

	}

	/**
	 * Joins key/value pairs as key:value separated by '|', so ("appid","x","k","v") gives
	 * appid:x|k:v. An empty or odd-length argument list sends an empty string.
	 */
	public static void reportEvent(String eventCode, Object... arg) {
		String targetAppId = "";
		if (arg.length != 0 && arg.length % 2 == 0) {
			StringBuilder sb = new StringBuilder();

			for (int i = 0; i < arg.length; i += 2) {
				if (i > 0) {
					sb.append('|');
				}

				sb.append(arg[i]).append(':').append(arg[i + 1]);
			}

			targetAppId = sb.toString();
		}
		EventReporter.getInstance().report(eventCode, targetAppId, "");
	}

	/**
	 * Looks up both activities in the app's own manifest with flag 128 (GET_META_DATA). The first
	 * one missing logs an error with an example manifest entry and returns false.
	 */
	public static boolean checkSdkActivities(Context context) {
		try {
			ComponentName localComponentName = new ComponentName(context.getPackageName(), "com.tencent.tauth.AuthActivity");
			context.getPackageManager().getActivityInfo(localComponentName, 128);
		} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
			SdkLog.error("openSDK_LOG.Tencent", "AndroidManifest.xml \u6ca1\u6709\u68c0\u6d4b\u5230com.tencent.tauth.AuthActivity" +
					"\u6ca1\u6709\u5728AndroidManifest.xml\u4e2d\u68c0\u6d4b\u5230com.tencent.tauth.AuthActivity,\u8bf7\u52a0\u4e0acom.tencent.tauth.AuthActivity,\u5e76\u914d\u7f6e<data android:scheme=\"tencentQQ_APP_ID\" />,\u8be6\u7ec6\u4fe1\u606f\u8bf7\u67e5\u770b\u5b98\u7f51\u6587\u6863." +
					"\n\u914d\u7f6e\u793a\u4f8b\u5982\u4e0b: \n<activity\n" + "     android:name=\"com.tencent.tauth.AuthActivity\"\n" + "     android:noHistory=\"true\"\n" + "     android:launchMode=\"singleTask\">\n" + "<intent-filter>\n" + "    <action android:name=\"android.intent.action.VIEW\" />\n" + "    <category android:name=\"android.intent.category.DEFAULT\" />\n" + "    <category android:name=\"android.intent.category.BROWSABLE\" />\n" + "    <data android:scheme=\"" + "tencentQQ_APP_ID" + "\" />\n" + "</intent-filter>\n" + "</activity>");

			return false;
		}

		try {
			ComponentName localComponentName = new ComponentName(context.getPackageName(), "com.tencent.connect.common.AssistActivity");
			context.getPackageManager().getActivityInfo(localComponentName, 128);
		} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
			SdkLog.error("openSDK_LOG.Tencent", "AndroidManifest.xml \u6ca1\u6709\u68c0\u6d4b\u5230com.tencent.connect.common.AssistActivity\n" +
					"\u6ca1\u6709\u5728AndroidManifest.xml\u4e2d\u68c0\u6d4b\u5230com.tencent.connect.common.AssistActivity,\u8bf7\u52a0\u4e0acom.tencent.connect.common.AssistActivity,\u8be6\u7ec6\u4fe1\u606f\u8bf7\u67e5\u770b\u5b98\u7f51\u6587\u6863.\n" + "\u914d\u7f6e\u793a\u4f8b\u5982\u4e0b: \n<activity\n     android:name=\"com.tencent.connect.common.AssistActivity\"\n     android:screenOrientation=\"behind\"\n     android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n     android:configChanges=\"orientation|keyboardHidden\">\n</activity>");

			return false;
		}

		return true;
	}

	/**
	 * Creates the shared helper on the first call; later calls only log through getAppId2. A
	 * failed manifest check returns null, but instance stays set.
	 */
	public static synchronized QqAuthHelper createInstance2(Context context) {
		
		SdkContext.appContext = context.getApplicationContext();
		SdkLog.info("openSDK_LOG.Tencent", "createInstance()  -- start, " + "appId = " + "QQ_APP_ID");
		
		if(TextUtils.isEmpty("QQ_APP_ID")) {
			SdkLog.error("openSDK_LOG.Tencent", "appId should not be empty!");
			return null;
		}
	   QqAuthHelper lTencent = instance;
	   if (lTencent == null) { instance = new QqAuthHelper(context);
	   } else { lTencent.getAppId2(); }

	   if (!checkSdkActivities(context)) return null;
	   
	   reportEvent("createInstance", new Object[]{"appid", "QQ_APP_ID"});
	   // Runs on every call that passes the checks, so the SessionManager gets a new token and is
	   // initialized again each time.
	   SessionToken lQQToken = SessionToken.obtain(context, "QQ_APP_ID");
	   SessionManager lQQAuth2 = SessionManager.getInstance();
	   lQQAuth2.token = lQQToken;
	   lQQAuth2.initialize();
	   SdkLog.info("openSDK_LOG.Tencent", "createInstance()  -- end");
	   
	   return instance;
	   
   }

	public AccessibilityNodeModel findActivity(int virtualViewId) {
		return null;
	}

	/**
	 * The casts require target to be an AuthSession holding an AppToken. The method then returns
	 * the fixed id after reporting it.
	 */
	public String getAppId2() {
		((AppToken)((AuthSession)target).token).getClass();
		SdkLog.info("openSDK_LOG.Tencent", "getAppId() appid =QQ_APP_ID");
		String appId = "QQ_APP_ID";
		EventReporter.getInstance().report("getAppId", "", appId);
		return appId;
	}

	
	public void onSessionEvent(int virtualViewId, AccessibilityNodeModel info, String extraDataKey, Bundle arguments) {

	}

	public AccessibilityNodeModel findFocus(int focus) {
		return null;
	}

	/**
	 * Shrinks the packed size by width+density horizontally and by height+highContrast vertically,
	 * then moves the origin by width and height. A 100x50 size with 10, 5, 2, 1 becomes 88x44.
	 */
	public void adjustBounds(float width, float height, float density, float highContrast){
		ScopeContext target = (ScopeContext) this.target;
		TransformOps drawScope = target.getTransform();
		// The size packs the width float bits in the high 32 bits and the height float bits in the
		// low 32 bits.
		float width2 = Float.intBitsToFloat((int)(target.getSize() >> 32)) - (width + density);
		float height2 = Float.intBitsToFloat((int)(target.getSize() & 0xFFFFFFFFL)) - (height + highContrast);
		long l2 = Float.floatToRawIntBits(height2) & 0xFFFFFFFFL | (long) Float.floatToRawIntBits(width2) << 32;
		// Negative results are reported through ArgChecks.fail; NaN is also reported, because NaN
		// >= 0 is false.
		if (!(Float.intBitsToFloat((int)(l2 >> 32)) >= 0.0F) || !(Float.intBitsToFloat((int)(l2 & 0xFFFFFFFFL)) >= 0.0F)){
			ArgChecks.fail("Width and height must be greater than or equal to zero");
		}
		target.setSize(l2);
		drawScope.translate(width, height);
	}

	public void translateBy(float x, float y) {
		((ScopeContext)this.target).getTransform().translate(x, y);
	}

	/**
	 * Rotates by the scale argument about the pivot: translate to the pivot, rotate, translate
	 * back. The pivot packs x in the high 32 bits and y in the low 32 bits.
	 */
	public void scaleAtPivot(float scale, long pivot) {
		TransformOps drawScope = ((ScopeContext)this.target).getTransform();
		long pivot2 = pivot >> 32;
		drawScope.translate(Float.intBitsToFloat((int)pivot2), Float.intBitsToFloat((int)(pivot & 0xFFFFFFFFL)));
		drawScope.rotate(scale);
		drawScope.translate(-Float.intBitsToFloat((int)pivot2), -Float.intBitsToFloat((int)(pivot & 0xFFFFFFFFL)));
	}

	/**
	 * Scales by x and y about the packed pivot, using the same translate, apply, translate-back
	 * order.
	 */
	public void translateAtPivot(float x, float y, long pivot) {
		TransformOps rrb = ((ScopeContext)this.target).getTransform();
		rrb.translate(Float.intBitsToFloat((int)(pivot >> 32)), Float.intBitsToFloat((int)(pivot & 0xFFFFFFFFL)));
		rrb.scale(x, y);
		rrb.translate(-Float.intBitsToFloat((int)(pivot >> 32)), -Float.intBitsToFloat((int)(pivot & 0xFFFFFFFFL)));
	}

	public boolean handleResult(int virtualViewId, int action, Bundle arguments) {
		return false;
	}

	@Override
	public void onCloseMenu(MenuModel contentDrawScope, boolean isUnCalledLayout) {
		if (contentDrawScope instanceof SubMenuModel){
			((SubMenuModel) contentDrawScope).parentMenu.getRootMenu().close(false);
		}

		MenuPresenterCallback parent = ((MenuPresenterBase) target).callback;
		if (parent != null) {
			parent.onCloseMenu(contentDrawScope, isUnCalledLayout);
		}
	}

	@Override
	public boolean onOpenSubMenu(MenuModel contentDrawScope) {
		boolean isCutContent = false;
		MenuPresenterBase container = (MenuPresenterBase) this.target;
		if (contentDrawScope != container.menu ) {
			MenuItemModel nodeChain = ((SubMenuModel) contentDrawScope).item;
			MenuPresenterCallback parent = container.callback;
			if (parent != null) {
				isCutContent = parent.onOpenSubMenu(contentDrawScope);
			}
		}
		return isCutContent;
	}


	public void validate(){
		((StateHolder) this.target).getClass();
	}

	@Override
	public long skip(long count) throws IOException {
		InputStream in = (InputStream) this.target;
		if (count < 0L){
			return 0L;
		}
		long remaining;
		long skipped;
		for (remaining = count; remaining > 0L; remaining -= skipped) {
			skipped = in.skip(remaining);
			if (skipped <= 0L) {
				if (in.read() == -1) {
					break;
				}
				skipped = 1L;
			}
		}
		return count - remaining;
	}

	@Override
	public void onError(Throwable th) {
		switch (this.type) {
			case 26:
				th.getClass();
				FaceAnyActivity faceAnyActivity = (FaceAnyActivity) this.target;
				int i = FaceAnyActivity.requestCode;
				faceAnyActivity.loading.setValue(Boolean.FALSE);
				if (!FaceAnyActivity.accessActivity(faceAnyActivity).isDestroyed()) {
					HostActivity host = FaceAnyActivity.accessActivity(faceAnyActivity);
					if (host != null) {
						Toasts.show(host, "图片压缩失败，请选择其他的图片", ViewContexts.from(host));
					}
				}

				return;
			default:
				th.getClass();
				FaceOffActivity faceOffActivity = (FaceOffActivity) this.target;
				int i2 = FaceOffActivity.requestCode;
				faceOffActivity.loading.setValue(Boolean.FALSE);
				if (!FaceOffActivity.accessActivity(faceOffActivity).isDestroyed()) {
					HostActivity host = FaceOffActivity.accessActivity(faceOffActivity);
					if (host != null) {
						Toasts.show(host, "图片压缩失败，请选择其他的图片", ViewContexts.from(host));
					}
				}
				return;
		}
	}

	static {
		dataProjection = new String[] {"_data"};
	}

	@Override
	public void onSuccess(File file) {
		int i = this.type;
		file.getClass();
		switch (i) {
			case 26:
				FaceAnyActivity faceAnyActivity = (FaceAnyActivity) this.target;
				if (!FaceAnyActivity.accessActivity(faceAnyActivity).isDestroyed()) {
					faceAnyActivity.imageUri = Uri.parse(file.getAbsolutePath());
					faceAnyActivity.showImage();
					return;
				}
				return;
			default:
				FaceOffActivity faceOffActivity = (FaceOffActivity) this.target;
				if (!FaceOffActivity.accessActivity(faceOffActivity).isDestroyed()) {
					faceOffActivity.imageUri = Uri.parse(file.getAbsolutePath());
					faceOffActivity.showImage();
					return;
				}
				return;
		}
	}

	@Override
	public Cursor queryThumbnail(Uri uri) {
		return ((ContentResolver)this.target).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, dataProjection, "kind = 1 AND video_id = ?", new String[] {uri.getLastPathSegment()}, (String)null);
	}

	@Override
	public Object create(){
		FactoryInputs inputs = (FactoryInputs)target;
		return new CombinedInstance(((ServiceConfig)inputs.config), ((ScopeContext)inputs.scope));
	}

	
	@Override
	public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
		InsetsHost adapter = (InsetsHost) this.target;
		adapter.insetLeft = insets.getLeftInset();
		adapter.insetTop = insets.getTopInset();
		adapter.insetRight = insets.getRightInset();
		adapter.applyInsets();
		return insets;
	}

	@Override
	public short readUInt8() throws IOException {
		int read = ((InputStream) this.target).read();
		if (read == -1) {
			throw new EndOfStreamException();
		}
		return (short) read;
	}

	@Override
	public void onResponse(HttpCall flow, HttpResponse response) {
		response.raw.toString();
		Object body = response.body;
		BooleanSink sink = (BooleanSink) this.target;
		if (body != null) {
			sink.emit(Boolean.TRUE);
			return;
		}
		sink.emit(Boolean.FALSE);
	}

	@Override
	public void onFailure(HttpCall flow, Throwable th) {
		th.getClass();
		((BooleanSink) this.target).emit(Boolean.FALSE);
	}

	@Override
	public int readBytes(int count, byte[] buffer) throws IOException {
		InputStream in = (InputStream) this.target;
		int total = 0;
		int read = 0;
		while (total < count && (read = in.read(buffer, total, count - total)) != -1) {
			total += read;
		}
		if (total != 0 || read != -1) {
			return total;
		}
		throw new EndOfStreamException();
	}

	@Override
	public int readUInt16() throws IOException {
		// Big-endian: Java evaluates the left operand first, so bytes 0x12 then 0x34 give 0x1234.
		return readUInt8() << 8 | readUInt8();
	}

	@Override
	public void onRangeChanged(long start, long end) {
		ProgressRelay relay = (ProgressRelay) this.target;
		relay.listener.dispatchRange(start, end, relay.tag);
	}

	@Override
	public long calculatePosition(IntBounds rangeBounds, long anchorBounds, LayoutDir parentBounds, long currentBounds){
		long rangeBoundsBitmask = ((PackedOffset) ((OffsetProvider) target).invoke()).packed;
		int x = PopupMath.alignPosition(rangeBounds.left + (int) (rangeBoundsBitmask >> 32), (int) (currentBounds >> 32), (int) (anchorBounds >> 32), parentBounds == LayoutDir.Ltr);
		return PopupMath.alignPosition(rangeBounds.top + (int) (rangeBoundsBitmask & 0xFFFFFFFFL), (int) (currentBounds & 0xFFFFFFFFL), (int) (anchorBounds & 0xFFFFFFFFL), true) & 0xFFFFFFFFL | (long) x << 32;
	}

	@Override
	public void accept(Object obj) {
		((PayloadHandler) this.target).handle((Payload) obj);
	}

	@Override
	public CodecAdapter createAdapter(CodecConfig encodingInfo) throws IOException{
		if (Build.VERSION.SDK_INT < 31) {
			ContextWrapper contextWrapper = (ContextWrapper) this.target;
			if (contextWrapper == null || Build.VERSION.SDK_INT < 28 || !contextWrapper.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
				return new SyncAdapterFactory(27).createAdapter(encodingInfo);
			}
		}
		int i = MimeTypeUtil.trackTypeOf(((TrackFormat) encodingInfo.format).sampleMimeType);
		DebugLog.log("Creating an asynchronous MediaCodec adapter for track type ".concat(TrackNames.describe(i)));
		// Two thread suppliers keyed by the track type, with indexes 0 and 1.
		AsyncAdapterFactory ppVar = new AsyncAdapterFactory(new ThreadSupplier(i, 0), new ThreadSupplier(i, 1));
		ppVar.enableQueueSync = true;
		return ppVar.createAdapter(encodingInfo);
	}

	@Override
	public void onStart() {
		int i = this.type;
	}

	@Override
	public ResourceLoader build(ScopeContext lazyLayoutScope) {
		switch (this.type) {
			case 6:
				return new AssetLoader((AssetManager) this.target, 0, this);
			default:
				return new DelegatingLoader((ResourceRegistry) this.target, 1);
		}
	}

	@Override
	public ResourceFetcher openFetcher(AssetManager assetManager, String str) {
		return new AssetPathReader(assetManager, str, 1);
	}

	public void writeByte2(byte b) {
		((Parcel) target).writeByte(b);
	}

	public void writeFloat2(float f) {
		((Parcel) target).writeFloat(f);
	}

	/**
	 * Writes a one-byte unit tag and then, unless the unit type is 0, the float value. Unit bits
	 * 0, 1<<32 and 2<<32 map to tags 0, 1 and 2; any other unit also writes tag 0 but still writes
	 * its float.
	 */
	public void writeLong(long value) {

		int i = UnitTypes.isSame(TextUnitBits.typeOf(value), 0L) ? 0 : (UnitTypes.isSame(TextUnitBits.typeOf(value), 4294967296L) ? 1 : (UnitTypes.isSame(TextUnitBits.typeOf(value), 8589934592L) ? 2 : 0));
		writeByte2((byte)(i));

		if (!(UnitTypes.isSame(TextUnitBits.typeOf(value), 0L))) {
			writeFloat2(TextUnitBits.rawValue(value));
		}
	}
}
