/*
 * Returns a fixed or newly built value from invoke, chosen by the type given at construction. Some
 * cases return constants or placeholder identifiers, some make fresh random or UUID values on each
 * call, and cases 13 to 17 report a missing composition local instead of returning. Because every
 * call rebuilds values such as random numbers, UUIDs and frame clocks, callers get a new instance
 * for each call.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.UUID;

import okhttp3.android.AndroidDns;

public final class ConstantProvider implements LoadMoreCallback {
	public final int type;

	public ConstantProvider(final int type) {
		this.type = type;
	}

	@Override
	public final Object invoke() {
		switch (this.type) {
			case 0:
				// If nextInt returns values from 0 up to its bound, adding 65536 gives a result
				// from 65536 to 2147483647; bound plus offset is exactly 2^31, so the sum cannot
				// overflow.
				return RandomSource.Default.nextInt(2147418112) + 65536;
			case 1: {
				final DefaultValues$Companion companion = DefaultValues.Companion;
				return "YOUR_ID_1";
			}
			case 2: {
				final DefaultValues$Companion companion = DefaultValues.Companion;
				return "YOUR_ID_2";
			}
			case 3: {
				final DefaultValues$Companion companion = DefaultValues.Companion;
				return "YOUR_ID_3";
			}
			case 4: {
				final DefaultValues$Companion companion = DefaultValues.Companion;
				return "YOUR_ID_4";
			}
			case 5: {
				final DefaultValues$Companion companion = DefaultValues.Companion;
				return "YOUR_ID_5";
			}
			case 6: {
				final DefaultValues$Companion companion = DefaultValues.Companion;
				return "YOUR_ID_6";
			}
			case 7: {
				final DefaultValues$Companion companion = DefaultValues.Companion;
				return "YOUR_ID_7";
			}
			case 8: {
				final DefaultValues$Companion companion = DefaultValues.Companion;
				return "YOUR_ID_8";
			}
			case 9: {
				final DefaultValues$Companion companion = DefaultValues.Companion;
				return "YOUR_ID_9";
			}
			case 10: {
				final DefaultValues$Companion companion = DefaultValues.Companion;
				return "YOUR_ID_10";
			}
			case 11: {
				return null;
			}
			case 12: {
				final KeyHolder$Companion keyHolderCompanion = KeyHolder.Companion;
				return DefaultFactory.DEFAULT;
			}
			case 13: {
				// If missingLocal returns normally, throw null ends the case with a
				// NullPointerException, so this case never yields a value.
				CompositionLocals.missingLocal("LocalConfiguration");
				throw null;
			}
			case 14: {
				CompositionLocals.missingLocal("LocalContext");
				throw null;
			}
			case 15: {
				CompositionLocals.missingLocal("LocalImageVectorCache");
				throw null;
			}
			case 16: {
				CompositionLocals.missingLocal("LocalResourceIdCache");
				throw null;
			}
			case 17: {
				CompositionLocals.missingLocal("LocalView");
				throw null;
			}
			case 18: {
				return UUID.randomUUID();
			}
			case 19: {
				return AndroidDns.a();
			}
			case 20: {
				return UUID.randomUUID();
			}
			case 21: {
				return "DEFAULT_TEST_TAG";
			}
			case 22: {
				final Object choreographerFrameClock$Companion = ChoreographerFrameClock.Companion;
				Choreographer choreographer;
				// Choreographer.getInstance returns the instance for the calling thread's looper,
				// so it is called directly only on the main thread.
				if (Looper.myLooper() == Looper.getMainLooper()) {
					choreographer = Choreographer.getInstance();
				} else {
					final DispatcherRef main = Dispatchers2.Main;
					final ConstantProvider$invoke$2$1 constantProvider$invoke$2$1 = new ConstantProvider$invoke$2$1(null);
					// On any other thread, the current thread blocks until the coroutine produces
					// a Choreographer on the main context.
					choreographer = (Choreographer) FlowBuilder.runBlocking(MainContext.Default, constantProvider$invoke$2$1);
				}
				final Handler create = HandlerFactory.create(Looper.getMainLooper());
				final ChoreographerFrameClock choreographerFrameClock = new ChoreographerFrameClock(choreographer, create);
				// Combines the clock's own context with the clock itself to form the returned
				// context.
				return CompositionFactory.combine(choreographerFrameClock.context, choreographerFrameClock);
			}
			case 23:
			case 24:
			case 25: {
				return Unit.INSTANCE;
			}
			case 26: {
				final SuspendKey$Companion suspendKey$Companion = SuspendKey.Companion;
				return ImageDefaults.DEFAULT;
			}
			case 27: {
				final SuspendKey$Companion suspendKey$Companion2 = SuspendKey.Companion;
				return ImageVectors.Empty;
			}
			case 28: {
				return Unit.INSTANCE;
			}
			// Every type above 28 builds a new RandomSeed from the same fixed seed.
			default: {
				final long seed = Builders.seed(1308617531);
				return new RandomSeed(seed);
			}
		}
	}
}
