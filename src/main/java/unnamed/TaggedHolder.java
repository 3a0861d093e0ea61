/*
 * Bundles many unrelated callback roles into one class. The int tag chosen at construction selects
 * an instance's role, and target holds the single object that role works on. Each interface method
 * casts target to the type its role expects, so a holder must only be handed to callers whose
 * methods match what was stored, or the cast throws ClassCastException. The roles include
 * path-data parsing into node objects, ending a multi-part or block upload, decoding cues from
 * boxed WebVTT samples, tracking per-id input changes, measuring view edges, reporting
 * profile-install results, HTTP callbacks that resume continuations, and image-compression
 * callbacks. Two static helpers take a holder explicitly and read or replace its target.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.telnovan.huangmei.data.model.HmShow;
import com.telnovan.huangmei.data.model.TjShow;
import com.telnovan.huangmei.data.model.TjShowResponse;
import com.telnovan.huangmei.ui.image.ImagePublishActivity;

import java.io.File;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TaggedHolder implements gc0, m74, w65, hg3, f06, r54, hv4, ur6, vi2 {
    /**
     * Fixed at construction. Only e, h and o branch on it: tag 27 sends e to an lb0 target, tag 1
     * changes h and o, and every other value takes the default branch.
     */
    public final int tag;
    /**
     * Untyped, and its runtime type depends on the role. parsePathData may swap it for a larger
     * float array while parsing, so callers must not keep a reference to the old array.
     */
    public Object target;

    /**
     * Only tags 17, 18, 5, 10 and 24 create a default target. Any other tag leaves target null, so
     * such holders need a target supplied some other way; parsePathData, for one, casts it to a
     * float array.
     */
    public TaggedHolder(int paramTag) {
        tag = paramTag;
        switch (tag) {
            case 17:
                target = new ev3(500L);
                break;
            case 18:
                target = new li4();
                break;
            case 5:
                target = com.google.common.collect.g.builder();
                break;
            case 10:
                // Tag 10 enters the new store at most once. If store.b is already set nothing
                // happens. Otherwise, if c is already true, the double-entry message is passed to
                // ts4.a; then a() runs and c is set.
                ae3 store = new ae3();
                target = store;
                if (!store.b) {
                    if (store.c) {
                        ts4.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    store.a();
                    store.c = true;
                }
                break;
            case 24:
                target = new rb3(null);
                break;
            default:
                target = null;
        }
    }

    /**
     * Leaves target null whatever the tag and skips the default-target switch. The boolean is
     * never read, so it only selects this overload.
     */
    public TaggedHolder(int paramTag, boolean paramUnused) {
        tag = paramTag;
    }

    /**
     * Wraps an existing object. The caller must pick a tag whose methods cast target to that
     * object's type, as upload does with tag 28 around a gl2 handler.
     */
    public TaggedHolder(Object paramTarget, int paramTag) {
        tag = paramTag;
        target = paramTarget;
    }

    /**
     * Fixes the tag at 15 and picks the target class by platform level: API 29 and later get sk3,
     * older versions get rk3, both built from the same context and listener.
     */
    public TaggedHolder(Context context, yn3 listener) {
        tag = 15;
        //noinspection unchecked
        Collections.synchronizedSet(new HashSet<Object>());
        if (Build.VERSION.SDK_INT >= 29) {
            target = new sk3(context, listener);
        } else {
            target = new rk3(context, listener);
        }
    }

    // Parses SVG path data into path nodes; the holder's target is the reusable float buffer.
    public static ArrayList parsePathData(TaggedHolder holder, String data) {
        // Nodes are appended in source order. A command followed by several parameter groups
        // yields one node per complete group, and leftover values that do not fill a group are
        // dropped.
        ArrayList nodes = new ArrayList();
        int len = data.length();
        int start = 0;
        // Trims characters at both ends for which bt2.B against 0x20 is not positive, so the
        // command search never starts on, or runs into, trailing padding.
        while (start < len && bt2.B(data.charAt(start), 0x20) <= 0) {
            start++;
        }
        while (len > start && bt2.B(data.charAt(len - 1), 0x20) <= 0) {
            len--;
        }

        // Number of floats written into the target buffer for the current command. It is reset for
        // each parameterised command and read by the switch to count complete groups.
        int paramsIndex = 0;
        while (start < len) {
            int end;
            char cmd;
            // Look for the next command letter; 'e' is part of a number's exponent
            while (true) {
                end = start + 1;
                cmd = data.charAt(start);
                // OR-ing 0x20 folds ASCII upper case onto lower case. The product is at most zero
                // only when the folded code lies from 0x61 to 0x7a inclusive, so any letter except
                // the exponent marker ends the search.
                int orLower = cmd | 0x20;
                if ((orLower - 0x7a) * (orLower - 0x61) <= 0 && orLower != 0x65) {
                    break;
                }
                // If the text ends before a command letter appears, cmd becomes 0. No node is
                // emitted, and because start then reaches end the outer loop stops.
                if (end >= len) {
                    cmd = 0;
                    break;
                }
                start = end;
            }
            if (cmd != 0) {
                int lowerCmd = cmd | 0x20;
                // The close command takes no parameters, so the parameter scan is skipped for it;
                // its case in the switch reads no parameters.
                if (lowerCmd != 0x7a) {
                    while (end < len && bt2.B(data.charAt(end), 0x20) <= 0) {
                        end++;
                    }
                    boolean flag = (lowerCmd == 0x61) ? true : false;
                    paramsIndex = 0;
                    float f;
                    do {
                        long paramBytes;
                        // the two arc flags are read as single characters
                        if (flag && 3 <= paramsIndex && paramsIndex < 5) {
                            paramBytes = m82.u(end, Math.min(end + 1, len), data);
                        } else {
                            paramBytes = m82.u(end, len, data);
                        }

                        // m82.u packs two results into one long: the high 32 bits are the index
                        // after the number and the low 32 bits are the float's raw bits. A NaN
                        // value is not stored and stops the parameter loop.
                        end = (int) (paramBytes >>> 32);
                        f = Float.intBitsToFloat((int) (paramBytes & 0xffffffffL));
                        if (!Float.isNaN(f)) {
                            float[] arr = (float[]) holder.target;
                            int newParams = paramsIndex + 1;
                            arr[paramsIndex] = f;
                            // Grows the buffer as soon as the next index would fall off the end,
                            // doubling the new count, so the following write always has room. For
                            // example, writing index 7 of an 8-slot array gives newParams 8 and a
                            // 16-slot copy.
                            if (newParams >= arr.length) {
                                float[] newArr = new float[2 * newParams];
                                System.arraycopy(arr, 0, newArr, 0, arr.length);
                                holder.target = newArr;
                            }
                            paramsIndex = newParams;
                        }

                        // Skips whitespace and commas between numbers so the next read starts past
                        // any separators.
                        while (end < len &&
                                (bt2.B(data.charAt(end), 0x20) <= 0 ||
                                        data.charAt(end) == ',')) {
                            end++;
                        }
                    } while (end < len && !Float.isNaN(f));
                }

                // Reads target again because the loop above may have replaced the array.
                float[] params = (float[]) holder.target;
                switch (cmd) {
                    case 0x41:
                        // Seven values per arc node, with each flag true for any nonzero value.
                        // For example, 14 parameters give i = 0 and 7 (two nodes), while 13 give
                        // only one.
                        for (int i = 0; i <= paramsIndex - 7; i += 7) {
                            nodes.add(new hj4(params[i], params[i + 1], params[i + 2], Float.compare(params[i + 3], 0f) != 0, Float.compare(params[i + 4], 0f) != 0, params[i + 5], params[i + 6]));
                        }
                        break;
                    case 0x43:
                        for (int i = 0; i <= paramsIndex - 6; i += 6) {
                            nodes.add(new jj4(params[i], params[i + 1], params[i + 2], params[i + 3], params[i + 4], params[i + 5]));
                        }
                        break;
                    case 0x48:
                        for (int i = 0; i <= paramsIndex - 1; i++) {
                            nodes.add(new kj4(params[i]));
                        }
                        break;
                    case 0x4c:
                        for (int i = 0; i <= paramsIndex - 2; i += 2) {
                            nodes.add(new lj4(params[i], params[i + 1]));
                        }
                        break;
                    case 0x4d:
                        // The first pair of a move becomes a move node and each later pair becomes
                        // a line node, following the path-data rule that extra coordinates after a
                        // move are implicit lines. With fewer than two values nothing is added.
                        if (paramsIndex - 2 >= 0) {
                            nodes.add(new mj4(params[0], params[1]));
                            for (int i = 2; i <= paramsIndex - 2; i += 2) {
                                nodes.add(new lj4(params[i], params[i + 1]));
                            }
                        }
                        break;
                    case 0x51:
                        for (int i = 0; i <= paramsIndex - 4; i += 4) {
                            nodes.add(new nj4(params[i], params[i + 1], params[i + 2], params[i + 3]));
                        }
                        break;
                    case 0x53:
                        for (int i = 0; i <= paramsIndex - 4; i += 4) {
                            nodes.add(new oj4(params[i], params[i + 1], params[i + 2], params[i + 3]));
                        }
                        break;
                    case 0x54:
                        for (int i = 0; i <= paramsIndex - 2; i += 2) {
                            nodes.add(new pj4(params[i], params[i + 1]));
                        }
                        break;
                    case 0x56:
                        for (int i = 0; i <= paramsIndex - 1; i++) {
                            nodes.add(new zj4(params[i]));
                        }
                        break;
                    case 0x5a:
                    // Both close letters add the shared ij4.c instance rather than a new object.
                    case 0x7a:
                        nodes.add(ij4.c);
                        break;
                    // Lower-case commands use the same group sizes as their upper-case forms but
                    // create their own node classes.
                    case 0x61:
                        for (int i = 0; i <= paramsIndex - 7; i += 7) {
                            nodes.add(new qj4(params[i], params[i + 1], params[i + 2], Float.compare(params[i + 3], 0f) != 0, Float.compare(params[i + 4], 0f) != 0, params[i + 5], params[i + 6]));
                        }
                        break;
                    case 0x63:
                        for (int i = 0; i <= paramsIndex - 6; i += 6) {
                            nodes.add(new rj4(params[i], params[i + 1], params[i + 2], params[i + 3], params[i + 4], params[i + 5]));
                        }
                        break;
                    case 0x68:
                        for (int i = 0; i <= paramsIndex - 1; i++) {
                            nodes.add(new sj4(params[i]));
                        }
                        break;
                    case 0x6c:
                        for (int i = 0; i <= paramsIndex - 2; i += 2) {
                            nodes.add(new tj4(params[i], params[i + 1]));
                        }
                        break;
                    case 0x6d:
                        if (paramsIndex - 2 >= 0) {
                            nodes.add(new uj4(params[0], params[1]));
                            for (int i = 2; i <= paramsIndex - 2; i += 2) {
                                nodes.add(new tj4(params[i], params[i + 1]));
                            }
                        }
                        break;
                    case 0x71:
                        for (int i = 0; i <= paramsIndex - 4; i += 4) {
                            nodes.add(new vj4(params[i], params[i + 1], params[i + 2], params[i + 3]));
                        }
                        break;
                    case 0x73:
                        for (int i = 0; i <= paramsIndex - 4; i += 4) {
                            nodes.add(new wj4(params[i], params[i + 1], params[i + 2], params[i + 3]));
                        }
                        break;
                    case 0x74:
                        for (int i = 0; i <= paramsIndex - 2; i += 2) {
                            nodes.add(new xj4(params[i], params[i + 1]));
                        }
                        break;
                    case 0x76:
                        for (int i = 0; i <= paramsIndex - 1; i++) {
                            nodes.add(new yj4(params[i]));
                        }
                        break;
                    default:
                        // Any other letter fails the whole parse rather than being skipped.
                        throw new IllegalArgumentException("Unknown command for: " + cmd);
                }
            }
            // The next command search resumes where parameter reading stopped, or just past a
            // close command.
            start = end;
        }

        return nodes;
    }

    /**
     * The target must be a v23. The state.f value is read between at2.Q and at2.V, and the finally
     * block restores the context saved from at2.H even if the read throws. The lookup through
     * state.q then runs after that restore, keyed by i.
     */
    public static s13 resolveItem(TaggedHolder holder, int i) {
        v23 state = (v23) holder.target;
        zs5 previous = at2.H();
        i52 previousObserver = previous != null ? previous.e() : null;
        zs5 current = at2.Q(previous);
        p23 content;
        try {
            content = (p23) state.f.getValue();
        } finally {
            at2.V(previous, current, previousObserver);
        }
        return state.q.a(i, content.j, state.d, new n72(i, content));
    }

    /**
     * Ignores the first argument and applies the wrapped s52 to the second.
     */
    @Override
    public Object a(Object o1, Object o2) {
        return ((s52) target).apply(o2);
    }

    /**
     * Sends the request that ends an upload held in the target's b field. If a source is present
     * and its o() check passes, a nonempty source gets either a complete_part request (any mode
     * but 0) or an mkfile request (mode 0). Both report through a gl2 wrapper around
     * finishHandler.
     */
    public void upload() {
        qi4 task = (qi4) ((mg1) target).b;
        mz source = task.n.l;
        // With no source, or with source.o() false, no request is made. task.a(task.o, task.p) is
        // called only when task.j(task.o) returns false.
        if ((source == null) ? true : !source.o()) {
            if (!task.j(task.o)) {
                task.a(task.o, task.p);
            }
        } else if (task.n.l.n() == 0L) {
            task.a(m65.b(-6, "file is empty"), null);
        } else {
            f90.J(task.a);
            mg1 completion = new mg1(this, 26);
            si4 uploadState = task.n;
            eu2 finishHandler = new eu2(task, 27, completion, false);
            // Mode 0 takes the mkfile branch. Every other value takes the default branch, which
            // appears first in the switch but is reached only for nonzero modes.
            int mode = uploadState.n;
            String segment = "";
            switch (mode) {
                default: {
                    nk6 partSource = (nk6) uploadState.l;
                    String uploadId = partSource.j;
                    List partInfos;
                    // Part infos are gathered only when an upload id exists. Without one,
                    // partInfos stays null and the request is rejected with code -4 further down.
                    if (uploadId != null && uploadId.length() != 0) {
                        partInfos = new ArrayList();
                        partSource.g.enumerateObjects(new f45(partSource, 8, partInfos));
                    } else {
                        partInfos = null;
                    }
                    hf1 request = uploadState.a();
                    String fileName = uploadState.b;
                    String uploadIdForPath = partSource.j;
                    gl2 handler = new gl2(14, uploadState, request, finishHandler, false);
                    gl2 token = (gl2) request.d;
                    nj0 params = (nj0) request.b;
                    ((a37) request.f).a = "complete_part";
                    if (partInfos != null && partInfos.size() != 0) {
                        String tokenValue = (String) token.b;
                        // A null token still produces the header with nothing after its prefix, so
                        // the Authorization header is always present.
                        String authorization = "UpToken ".concat(tokenValue == null ? "" : tokenValue);
                        HashMap headers = new HashMap();
                        headers.put("Authorization", authorization);
                        headers.put("Content-Type", "application/octet-stream");
                        headers.put("User-Agent", (String) request.e);
                        String bucketPath = "/buckets/" + (String) token.d;
                        StringBuilder objectPath = new StringBuilder("/objects/");
                        String key = (String) request.c;
                        // The object key segment is a tilde for a null key, stays empty for an
                        // empty key, and is otherwise c27.q of the key. It is then passed with the
                        // bucket and upload-id parts to ContinuationHelper.join.
                        if (key == null) {
                            segment = "~";
                        } else if (!key.equals("")) {
                            segment = c27.q(key);
                        }
                        String url = ContinuationHelper.join(bucketPath, objectPath.append(segment).toString(), StableKeyFactory.concat("/uploads/", uploadIdForPath));
                        HashMap body = new HashMap();
                        JSONArray parts = new JSONArray();
                        // Each part-info map becomes one JSON object in the parts array, in the
                        // order collected above.
                        for (int i = 0; i < partInfos.size(); i++) {
                            parts.put(new JSONObject((Map) partInfos.get(i)));
                        }
                        body.put("parts", parts);
                        // Optional body fields are added only when non-null, so absent values are
                        // left out rather than sent as JSON null.
                        if (fileName != null) {
                            body.put("fname", fileName);
                        }
                        String mimeType = (String) params.a;
                        HashMap metaData = (HashMap) params.c;
                        HashMap customVars = (HashMap) params.b;
                        if (mimeType != null) {
                            body.put("mimeType", mimeType);
                        }
                        if (customVars != null) {
                            body.put("customVars", new JSONObject(customVars));
                        }
                        if (metaData != null) {
                            body.put("metaData", new JSONObject(metaData));
                        }
                        byte[] bytes = new JSONObject(body).toString().getBytes();
                        // The next call sends the body through request.g_2. Its response goes to a
                        // tag-28 holder whose e method takes the default branch and forwards to
                        // the gl2 handler.
                        b11 progress = new b11(20);
                        ((hf1) request.g_2).m(url, true, bytes, headers, progress, null, new TaggedHolder(handler, 28));
                        break;
                    }
                    // Reached when there was no upload id or no part infos.
                    handler.e(m65.b(-4, "partInfoArray"), null, null);
                    break;
                }
                case 0: {
                    mk6 blockSource = (mk6) uploadState.l;
                    AbstractCollection blocks = blockSource.g;
                    ArrayList contexts;
                    if (blocks != null && blocks.size() != 0) {
                        contexts = new ArrayList();
                        blockSource.g.enumerateObjects(new f35(contexts));
                    } else {
                        contexts = null;
                    }
                    // An empty or missing block list leaves blockContexts null, and the request
                    // then fails with code -4 through request.b instead of being sent.
                    String[] blockContexts = contexts != null && contexts.size() > 0 ? (String[]) contexts.toArray(new String[contexts.size()]) : null;
                    hf1 request = uploadState.a();
                    long fileSize = blockSource.n();
                    String fileName = uploadState.b;
                    gl2 handler = new gl2(13, uploadState, request, finishHandler, false);
                    nj0 params = (nj0) request.b;
                    ((a37) request.f).a = "mkfile";
                    if (blockContexts == null) {
                        request.b(m65.b(-4, "invalid blockContexts"), null, null, handler);
                        break;
                    }
                    String tokenValue = (String) ((gl2) request.d).b;
                    String authorization = "UpToken ".concat(tokenValue != null ? tokenValue : segment);
                    HashMap headers = new HashMap();
                    headers.put("Authorization", authorization);
                    headers.put("Content-Type", "application/octet-stream");
                    headers.put("User-Agent", (String) request.e);
                    String mimeType = (String) params.a;
                    HashMap metaData = (HashMap) params.c;
                    HashMap customVars = (HashMap) params.b;
                    // Starts with /mkfile/ and the decimal file size, for example /mkfile/1024 for
                    // a 1024-byte file. The mime-type part, the optional key, one name/value pair
                    // per non-null custom variable and metadata entry, and finally fname follow.
                    // Every value passes through c27.q.
                    String url = "/mkfile/" + fileSize + StableKeyFactory.concat("/mimeType/", c27.q(mimeType));
                    String key = (String) request.c;
                    if (key != null) {
                        url = url.concat("/key/" + c27.q(key));
                    }
                    if (customVars != null) {
                        // These segments follow HashMap iteration order, and entries with null
                        // values are skipped.
                        for (String name : (Set<String>) customVars.keySet()) {
                            String value = (String) customVars.get(name);
                            if (value != null) {
                                url = url.concat(ContinuationHelper.newBuilder("/", name, "/").append(c27.q(value)).toString());
                            }
                        }
                    }
                    if (metaData != null) {
                        for (String name : (Set<String>) metaData.keySet()) {
                            String value = (String) metaData.get(name);
                            if (value != null) {
                                url = url.concat(ContinuationHelper.newBuilder("/", name, "/").append(c27.q(value)).toString());
                            }
                        }
                    }
                    String fullUrl = url.concat("/fname/" + c27.q(fileName));
                    // The body is the block contexts passed to f90.w with a comma separator.
                    byte[] bytes = f90.w(blockContexts, ",").getBytes();
                    a31 progress = new a31(21);
                    ((hf1) request.g_2).m(fullUrl, true, bytes, headers, progress, null, new zn3(request, 29, handler, false));
                    break;
                }
            }
        }
    }

    /**
     * Forwards the compression-start callback to the activity held in target.
     */
    @Override
    public void c() {
        ((ImagePublishActivity) target).onCompressStart();
    }

    /**
     * Passes a tag, a message and the exception to wh6.w. When the dispatcher's handler is
     * present, it posts a kw task carrying the exception onto that handler; with no handler,
     * nothing is posted.
     */
    public void onAudioSinkError(Exception e) {
        wh6.w("MediaCodecAudioRenderer", "Audio sink error", e);
        eu2 eventDispatcher = ((vj3) target).Q0;
        Handler handler = (Handler) eventDispatcher.b;
        if (handler != null) {
            handler.post(new kw(eventDispatcher, e, 7));
        }
    }

    /**
     * Tag 27 forwards to an lb0 target. Any other tag assumes a gl2 target, as the tag-28 holder
     * built in upload has.
     */
    @Override
    public void e(m65 info, qk6 response, JSONObject jSONObject) {
        switch (tag) {
            case 27:
                ((lb0) target).e(info, response, jSONObject);
                break;
            default:
                ((gl2) target).e(info, response, jSONObject);
                break;
        }
    }

    /**
     * Left edge including extra space: the view's left minus params.b.left minus the left margin.
     * For example, left 100, b.left 4 and margin 8 give 88.
     */
    @Override
    public int g(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (l05) view.getLayoutParams();
        return view.getLeft() - ((l05) view.getLayoutParams()).b.left - layoutParams.leftMargin;
    }

    /**
     * For tag 1, the failure only reads the message and is otherwise dropped. Other tags resume
     * the xc0 continuation with a q65 wrapping the throwable.
     */
    @Override
    public void h(bc0 call, Throwable t) {
        if (tag == 1) {
            t.getLocalizedMessage();
        } else {
            ((xc0) target).resumeWith(r65.constructor_impl(new q65(t)));
        }
    }

    /**
     * Turns the result code into a name used only for the log line. Codes without a name, such as
     * 9, get an empty string. Only codes 6, 7 and 8 are logged as errors, with obj cast to
     * Throwable. Every code, known or not, is stored as the receiver's result code.
     */
    @Override
    public void j(int i, Object obj) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        }
        ((ProfileInstallReceiver) target).setResultCode(i);
    }

    /**
     * k, m and n all read from a k05 target, so a holder used through them must wrap one. m
     * subtracts E() from the field n.
     */
    @Override
    public int k() {
        return ((k05) target).D();
    }

    /**
     * Stores the compressed file as a file Uri on the activity before signalling completion, so
     * the Uri is already set when onCompressDone runs.
     */
    @Override
    public void l(File file) {
        ImagePublishActivity imagePublishActivity = (ImagePublishActivity) target;
        imagePublishActivity.imageUri = Uri.fromFile(file);
        imagePublishActivity.onCompressDone();
    }

    @Override
    public int m() {
        k05 layoutManager = (k05) target;
        return layoutManager.n - layoutManager.E();
    }

    @Override
    public View n(int index) {
        return ((k05) target).u(index);
    }

    /**
     * Reads the next object from the stream. On failure it hands the error to rz4.i for a missing
     * class or to sp3.m otherwise, and returns null if those calls return.
     */
    @Override
    public Object newInstance() {
        try {
            return ((ObjectInputStream) target).readObject();
        } catch (ClassNotFoundException e) {
            rz4.i(e.getMessage(), "ClassNotFoundException: ");
        } catch (Exception e2) {
            sp3.m(e2);
        }
        return null;
    }

    /**
     * Tag 1 converts the response body's show list into HmShow records and launches a save block
     * with them. Other tags resume the continuation with the body on HTTP success, or with a
     * failure wrapping an ri2 built from the response.
     */
    @Override
    public void o(bc0 call, l65 response) {
        switch (tag) {
            case 1:
                h15 showsRef = new h15();
                TjShowResponse tjShowResponse = (TjShowResponse) response.b;
                // A null body or null list skips conversion, and nothing is saved.
                if (tjShowResponse != null) {
                    ArrayList<TjShow> list = tjShowResponse.getInfo();
                    if (list != null) {
                        ArrayList<HmShow> arrayList = new ArrayList(fj0.s0(list));
                        for (TjShow tjShow : list) {
                            HmShow hmShow = new HmShow();
                            hmShow.setTitle(tjShow.getName());
                            hmShow.setCity("天津");
                            hmShow.setTime(tjShow.getShowTime());
                            SimpleDateFormat format = ShowTimeUtil.dateFormat;
                            // The show time string is kept three ways: as the display time, as the
                            // expiry, and as a timestamp converted by ShowTimeUtil.
                            hmShow.setTimeStamp(ShowTimeUtil.toTimestamp(tjShow.getShowTime()));
                            hmShow.setExpireTime(tjShow.getShowTime());
                            hmShow.setTheater(tjShow.getShowPlace());
                            hmShow.setSource("tjyy");
                            hmShow.setExtraId(tjShow.getId());
                            hmShow.setPrice(tjShow.getPrice());
                            hmShow.setDeleted(false);
                            hmShow.setTicketInfo("http://weixin.tjyy8.com/repertory/repertoryDetail/?id=" + tjShow.getId());
                            hmShow.setAvatar(tjShow.getUrl_thumb());
                            arrayList.add(hmShow);
                        }
                        // showsRef carries the built list into the launched save block.
                        showsRef.element = arrayList;
                        p31 dispatcher = z71.a;
                        c90.G(lz0.d(k21.c), null, null, new TjShowSaveBlock((TjShowSource) target, showsRef, null), 3);
                    }
                }
                break;
            default:
                boolean isSuccessful = response.a.isSuccessful();
                xc0 continuation = (xc0) target;
                if (isSuccessful) {
                    continuation.resumeWith(r65.constructor_impl(response.b));
                } else {
                    ri2 error = new ri2(response);
                    continuation.resumeWith(r65.constructor_impl(new q65(error)));
                }
                break;
        }
    }

    /**
     * A compression error still ends the flow through onCompressDone but, unlike l, does not set
     * imageUri.
     */
    @Override
    public void onError(Throwable error) {
        ImagePublishActivity imagePublishActivity = (ImagePublishActivity) target;
        int requestCode = ImagePublishActivity.REQUEST_CODE;
        imagePublishActivity.onCompressDone();
    }

    /**
     * For each entry in the event, builds a change record that pairs its current values with the
     * previous ones stored by id in target. An id seen for the first time uses its own time and
     * position as the previous values, with previous down false. Afterwards an entry whose data.e
     * is true is stored for the next event and any other is removed, so target only keeps ids
     * whose last data.e was true.
     */
    public pp5 remap(h17 event, ad positionMapper) {
        rb3 previous = (rb3) target;
        rb3 changes = new rb3(((ArrayList) event.a).size());
        for (int i = 0; i < ((ArrayList) event.a).size(); i++) {
            jr4 data = (jr4) ((ArrayList) event.a).get(i);
            long id = data.a;
            ir4 old = (ir4) previous.b(id);
            long previousTime = data.b;
            long previousPosition = data.d;
            boolean previousDown = false;
            if (old != null) {
                previousDown = old.c;
                previousTime = old.a;
                // The stored position is passed through positionMapper.H before being used as the
                // previous position.
                previousPosition = positionMapper.H(old.b);
            }
            changes.g(data.a, new hr4(data.a, data.b, data.d, data.e, data.f, previousTime, previousPosition, previousDown, data.g, data.i, data.j, data.k, data.l, data.m));
            if (data.e) {
                previous.g(id, new ir4(data.b, data.c, data.e));
            } else {
                previous.h(id);
            }
        }
        return new pp5(changes, event);
    }

    @Override
    public void q(byte[] bytes, int offset, int length, e06 options, hr0 output) {
        li4 buffer = (li4) target;
        buffer.L(offset + length, bytes);
        buffer.N(offset);
        ArrayList<sv0> cues = new ArrayList<>();
        while (buffer.a() > 0) {
            nj5.s("Incomplete Mp4Webvtt Top Level box header found.", buffer.a() >= 8);
            int boxSize = buffer.m();
            // 'vttc' cue box
            if (buffer.m() == 1987343459) {
                // remaining counts the cue box's child bytes. Each child reduces it by its 8-byte
                // header plus its payload. For example, a 40-byte cue box with one 32-byte child
                // gives remaining 32, then 0.
                int remaining = boxSize - 8;
                CharSequence text = null;
                rv0 cueBuilder = null;
                while (remaining > 0) {
                    nj5.s("Incomplete vtt cue box header found.", remaining >= 8);
                    int childSize = buffer.m();
                    int childType = buffer.m();
                    int payloadSize = childSize - 8;
                    byte[] data = buffer.a;
                    int position = buffer.b;
                    String utilConstant = fm6.a;
                    // The payload is decoded as UTF-8 and skipped in the buffer whatever its type,
                    // so unrecognised children are passed over without breaking the count.
                    String content = new String(data, position, payloadSize, StandardCharsets.UTF_8);
                    buffer.O(payloadSize);
                    remaining = (remaining - 8) - payloadSize;
                    // 'sttg' settings box, 'payl' payload box
                    if (childType == 1937011815) {
                        zv6 cueInfoBuilder = new zv6();
                        aw6.e(content, cueInfoBuilder);
                        cueBuilder = cueInfoBuilder.a();
                    } else if (childType == 1885436268) {
                        text = aw6.f(null, content.trim(), Collections.emptyList());
                    }
                }
                // A cue with no payload child gets empty text. Without a settings child, a fresh
                // builder is used whose only set value is that text.
                if (text == null) {
                    text = "";
                }
                if (cueBuilder != null) {
                    cueBuilder.a = text;
                    cueBuilder.b = null;
                    cues.add(cueBuilder.a());
                } else {
                    Pattern pattern = aw6.a;
                    zv6 fallbackBuilder = new zv6();
                    fallbackBuilder.c = text;
                    cues.add(fallbackBuilder.a().a());
                }
            } else {
                buffer.O((boxSize - 8));
            }
        }
        // All cues from the sample are sent as one vv0 carrying the same value for both times,
        // once per call even when the list is empty.
        output.accept(new vv0(-9223372036854775807L, -9223372036854775807L, cues));
    }

    /**
     * Reads the grid accessor inside the same at2.Q and at2.V bracket as resolveItem. A null
     * accessor gives an empty list. Otherwise, each entry that gridAccessor.k returns for posIndex
     * yields one factory.a result, in list order, and all of them share one f15 counter starting
     * at 1 and the same slot list.
     */
    public ArrayList buildTracks(int posIndex) {
        ArrayList tracks = new ArrayList();
        wz2 state = (wz2) target;
        zs5 prev = at2.H();
        i52 prevTrace = prev != null ? prev.e() : null;
        zs5 current = at2.Q(prev);
        try {
            // When state.b is set, the held state.c is used instead of reading state.e.
            jz2 gridAccessor = state.b ? state.c : (jz2) state.e.getValue();
            if (gridAccessor != null) {
                f15 track = new f15();
                track.element = 1;
                List slotsInfo = (List) gridAccessor.k.invoke(posIndex);
                int size = slotsInfo.size();
                for (int i = 0; i < size; i++) {
                    ah4 slot = (ah4) slotsInfo.get(i);
                    t13 factory = state.o;
                    int type = ((Number) slot.getFirst()).intValue();
                    long amount = ((ar0) slot.getSecond()).a;
                    f45 sharedLambda = wz2.w;
                    tracks.add(factory.a(type, amount, false,
                            new xi(null, track, slotsInfo, posIndex, gridAccessor)));
                }
            }
        } finally {
            at2.V(prev, current, prevTrace);
        }
        return tracks;
    }

    /**
     * Mirror of g for the right edge: the view's right plus params.b.right plus the right margin.
     * For example, right 200, b.right 4 and margin 8 give 212.
     */
    @Override
    public int w(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (l05) view.getLayoutParams();
        return view.getRight() + ((l05) view.getLayoutParams()).b.right + layoutParams.rightMargin;
    }
}
