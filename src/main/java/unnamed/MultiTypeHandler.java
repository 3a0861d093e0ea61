/*
 * One class that serves several unrelated interfaces, with kind selecting the behaviour. As a
 * value consumer it maps kind to one player-control call. As a reader factory it returns one new
 * reader chosen by kind. As a session command handler it either throws or marks the controller as
 * current and returns an immediate result. It also holds static helpers that each build a message
 * and throw one exception type, plus a frame-id matcher that does not use kind.
 */
package unnamed;

import android.media.metrics.LogSessionId;

import com.esotericsoftware.kryo.KryoException;

import java.net.ProtocolException;
import java.util.NoSuchElementException;

public final class MultiTypeHandler implements ValueConsumer, FrameMatcher, SessionCommandHandler, ReaderFactory {

    /**
     * Ignores the token and sets kind 14, which accept treats as stop, createFactories as the
     * ContainerReader case, and handleCommand as the immediate-result path.
     */
    public MultiTypeHandler(ServiceToken token) {
        this.kind = 14;
    }

    public static LogSessionId noSessionId() {
        return LogSessionId.LOG_SESSION_ID_NONE;
    }

    /**
     * Every helper below throws unconditionally. Here the message is param.toString(), so a null
     * param raises NullPointerException instead.
     */
    public static void throwIllegalArgument(Object param) {
        throw new IllegalArgumentException(param.toString());
    }

    /**
     * The message is prefix, then param, then ch as a char. For example, prefix "bad ", param 5
     * and ch 41 give "bad 5)".
     */
    public static void throwIllegalArgumentWithChar(Object param, int ch, String prefix) {
        String msg = new StringBuilder(prefix).append(param).append((char) ch).toString();
        throw new IllegalArgumentException(msg);
    }

    public static void throwIllegalStateWithText(Object param, String prefix) {
        String msg = new StringBuilder(prefix).append(param).toString();
        throw new IllegalStateException(msg.toString());
    }

    /**
     * ProtocolException is a checked exception, so this helper must declare it.
     */
    public static void throwProtocol(String message) throws ProtocolException {
        throw new ProtocolException(message);
    }

    /**
     * For example, prefix "x: " with 1 and 2 gives "x: 1 and 2".
     */
    public static void throwIllegalArgumentAnd(String prefix, Object t, Object u) {
        String msg = new StringBuilder(prefix).append(t).append((Object) " and ").append(u).toString();
        throw new IllegalArgumentException(msg.toString());
    }

    public static void throwIllegalStateWithFour(String prefix, Object a, Object b, Object c, Object msg) {
        // The four values are appended with no separators, so prefix "p", then "a", "b", "c", "d"
        // gives "pabcd".
        String message = new StringBuilder(prefix).append(a).append(b).append(c).append(msg).toString();
        throw new IllegalStateException(message);
    }

    /**
     * Appends " (value)" to the caller's own builder, which changes that builder, then throws
     * KryoException with the given cause.
     */
    public static void throwKryo(StringBuilder builder, Object value, Throwable cause) {
        builder.append((Object) " (");
        builder.append(value);
        builder.append((Object) ")");
        String msg = builder.toString();
        throw new KryoException(msg, cause);
    }

    public static void throwWrapped(Throwable cause) {
        throw new WrappedRuntimeException(cause);
    }

    public static void throwNoSuchElement(String msg) {
        throw new NoSuchElementException(msg);
    }

    public static void throwIllegalStateWithTwo(String prefix, Object a, Object b) {
        // Values are joined with no separator; for example, prefix "n=" with 1 and 2 gives "n=12".
        String msg = new StringBuilder(prefix).append(a).append(b).toString();
        throw new IllegalStateException(msg);
    }

    // Matches the "COMM" and "MLLT" frame ids; with version 2 the last character is not checked.
    @Override
    public boolean matchesTag(int param1, int param2, int param3, int param4, int param5) {
        // The last four arguments are character codes. For example, (3, 'M','L','L','T') matches,
        // (3, 'M','L','L','X') does not, and (2, 'M','L','L','X') matches.
        boolean isCom = (param2 == 67 && param3 == 79 && param4 == 77 && (param5 == 77 || param1 == 2))
                || (param2 == 77 && param3 == 76 && param4 == 76 && (param5 == 84 || param1 == 2));
        return isCom;
    }

    @Override
    public void accept(Object value) {
        PlayerControl target = (PlayerControl) value;
        // Kinds 1, 4, 6 and every code above 11, such as 14, fall through to stop. For example,
        // kind 3 plays and kind 2 pauses.
        switch (kind) {
            case 0:
                target.prepare();
                break;
            case 2:
                target.pause();
                break;
            case 3:
                target.play();
                break;
            case 5:
                target.seekToPrevious();
                break;
            case 7:
                target.seekToNext();
                break;
            case 8:
                target.seekToPreviousMediaItem();
                break;
            case 9:
                target.seekToNextMediaItem();
                break;
            case 10:
                target.increaseDeviceVolume();
                break;
            case 11:
                target.decreaseDeviceVolume();
                break;
            default:
                target.stop();
                break;
        }
    }

    @Override
    public StreamReader[] createFactories() {
        // Kind 16 gives a PacketReader with the default config, kind 20 gives a FrameReader, and
        // every other kind gives a ContainerReader. Each call builds a new one-element array.
        switch (kind) {
            case 16:
                return new StreamReader[]{new PacketReader(ReaderDefaults.defaultConfig, 16)};
            case 20:
                return new StreamReader[]{new FrameReader()};
            default:
                return new StreamReader[]{new ContainerReader()};
        }
    }

    @Override
    public Object handleCommand(SessionImpl player, ControllerRecord getter, int param2) {
        // Kinds 1, 4 and 6 always throw ClassCastException. If player is null, the getClass call
        // throws NullPointerException first.
        switch (kind) {
            case 1:
            case 4:
            case 6: {
                player.getClass();
                throw new ClassCastException();
            }
            default: {
                CallbackHandler oldViewFactory = player.callbackHandler;
                // The controller is made current before an already-completed result wrapping
                // CommandResult -6 is returned.
                player.setCurrentController(getter);
                oldViewFactory.getClass();
                CommandResult paging = new CommandResult(-6);
                return ComposeUtils.immediateResult(paging);
            }
        }
    }

    public final int kind;

    public MultiTypeHandler(int kind) {
        this.kind = kind;
    }
}
