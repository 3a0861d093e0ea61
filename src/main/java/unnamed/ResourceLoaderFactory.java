/*
 * Opens raw Android resources and builds resource loaders, choosing between file-descriptor and
 * stream forms by kind. Kind 0 uses AssetFileDescriptor throughout dataClass, open and close,
 * while every other kind uses InputStream, so one instance opens and closes the same type. The
 * same object also starts background initialization and returns the connectivity service.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ResourceLoaderFactory implements LoaderProvider, ResourceFetcher, RawResourceOpener, ResourceSource {
	public final int kind;
	public final Context context;

	/**
	 * Uses kind 2 and keeps the application context rather than the given one.
	 */
	public ResourceLoaderFactory(Context context) {
		this.kind = 2;
		this.context = context.getApplicationContext();
	}

	@Override
	public Class dataClass() {
		switch (this.kind) {
			case 0:
				return AssetFileDescriptor.class;
			default:
				return InputStream.class;
		}
	}

	@Override
	public void init(InitCallback initCallback) {
		// At most one worker thread, named with the given label and created only when work
		// arrives, with an unbounded queue; idle threads end after 15 seconds.
		ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), new NamedThreadFactory("EmojiCompatInitializer", 0));
		threadPoolExecutor.allowCoreThreadTimeOut(true);
		// The executor goes to the runnable along with the callback, so the task can reach the
		// pool it runs on.
		threadPoolExecutor.execute(new InitRunnable(this, 9, initCallback, threadPoolExecutor));
	}

	@Override
	public void close(Object obj) throws IOException {
		switch (this.kind) {
			case 0:
				((AssetFileDescriptor) obj).close();
				return;
			default:
				((InputStream) obj).close();
				return;
		}
	}

	@Override
	public Object open(int id, Resources.Theme theme, Resources resources) {
		switch (this.kind) {
			case 0:
				return resources.openRawResourceFd(id);
			default:
				return resources.openRawResource(id);
		}
	}

	@Override
	public Object get() {
		// Returns the connectivity service whatever the kind.
		return (ConnectivityManager) this.context.getSystemService("connectivity");
	}

	@Override
	public ResourceHolder create(LoaderRegistry registry) {
		Context context = this.context;
		switch (this.kind) {
			case 0:
				// Kinds 0 and 1 pass this object as the resource opener, so the loader uses this
				// instance's open and close.
				return new ResourceModelLoader(context, this);
			case 1:
				return new ResourceModelLoader(context, this);
			case 4:
				return new ContextResourceLoader(context, 1);
			default:
				// Kind 2, and any kind besides 0, 1 and 4, wraps the registry's
				// Integer-to-InputStream factory.
				return new ResourceModelLoader(context, registry.getFactory(Integer.class, InputStream.class));
		}
	}

	public ResourceLoaderFactory(Context context, int i) {
		this.kind = i;
		this.context = context;
	}
}
