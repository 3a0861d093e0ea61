/*
 * Implements many unrelated callback interfaces in one class, where the int tag fixed by the
 * constructor says what the untyped target field holds and which methods apply. Each method casts
 * target to the type it needs, so calling one on an instance built for a different target type
 * throws ClassCastException. Some constructors build the target themselves: a LongList copied from
 * an array, a spring-based spec wrapped in a MultiDelegate, a HashSet, a CountDownLatch or a
 * Region chosen by tag, or a view controller chosen by API level. The two-argument constructor
 * stores any object under any tag. onConfigLoaded and accept switch on tag to hold several
 * behaviours; the other methods forward to or read from the target directly.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Region;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.telnovan.huangmei.ui.user.UserInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public final class TaggedDelegate implements ImageCompressListener, ConfigCallback, LoaderFactory, ChildBoundsCallback, FileEncoder, Callback, MenuCallback, FiniteAnimationSpec, AnimationSpec, AnimationLookup, ViewCommand, ItemPredicate {
    public final int tag;
    public Object target;

    /**
     * Copies the array and appends it to a new LongList at index i, its current size. The backing
     * array grows to the larger of the needed length and 1.5 times its old length, the copy is
     * placed at i, and size is increased. A null array gives an empty LongList.
     */
    public TaggedDelegate(long[] values) {
        this.tag = 8;
        LongList list;
        if (values != null) {
            long[] copy = Arrays.copyOf(values, values.length);
            LongList newList = new LongList(copy.length);
            int i = newList.size;
            if (i < 0) {
                Failures.throwIndexOutOfBounds("");
                throw null;
            }
            if (copy.length != 0) {
                int length = i + copy.length;
                long[] content = newList.content;
                if (content.length < length) {
                    // Growth example: capacity 4 needing 10 grows to max(10, 6) = 10, and capacity
                    // 8 needing 10 grows to max(10, 12) = 12.
                    content = Arrays.copyOf(content, Math.max(length, (content.length * 3) / 2));
                    newList.content = content;
                }
                int i2 = newList.size;
                if (i != i2) {
                    ArraysCompat.copyInto(content, content, copy.length + i, i, i2);
                }
                ArraysCompat.copyInto(copy, content, i, 0, copy.length);
                newList.size += copy.length;
            }
            list = newList;
        } else {
            list = new LongList();
        }
        this.target = list;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * The shared DefaultSpring is used only when vector is null and the parameters are exactly 1.0
     * and 1500.0. Otherwise a vector-based TypedHolder is built, or, with a null vector, a tag-23
     * delegate holding a FloatSpring. The animation methods below forward to the MultiDelegate
     * built here.
     */
    public TaggedDelegate(float f, float f2, AnimVector vector) {
        this.tag = 24;
        Object spec;
        if (vector == null && f == 1.0f && f2 == 1500.0f) {
            spec = DefaultSpring.INSTANCE;
        } else {
            spec = vector != null ? new TypedHolder(f, f2, vector) : new TaggedDelegate(f, f2);
        }
        this.target = new MultiDelegate(spec, 24);
    }

    /**
     * Tag 7 gets the HashSet that addIds fills, and 27 gets a one-count latch for awaitReady. Tag
     * 16 leaves target null, and every other tag gets an empty Region for setRegion.
     */
    public TaggedDelegate(int i) {
        this.tag = i;
        switch (i) {
            case 7:
                this.target = new HashSet();
                break;
            case 16:
                break;
            case 27:
                this.target = new CountDownLatch(1);
                break;
            default:
                this.target = new Region();
                break;
        }
    }

    /**
     * On API 30 and above the controller's view field is also assigned after construction; lower
     * levels get a TypedHolder around the view.
     */
    public TaggedDelegate(View view) {
        this.tag = 9;
        if (Build.VERSION.SDK_INT >= 30) {
            ViewControllerApi30 controller = new ViewControllerApi30(view, 4);
            controller.view = view;
            this.target = controller;
        } else {
            this.target = new TypedHolder(view, 4);
        }
    }

    public TaggedDelegate(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    public TaggedDelegate(float f, float f2) {
        this.tag = 23;
        this.target = new FloatSpring(f, f2);
    }

    /**
     * This and the interpolate, transform and combine methods require the tag-24 MultiDelegate
     * target.
     */
    @Override
    public long getOffset(AnimVector start, AnimVector end, AnimVector velocity) {
        return ((MultiDelegate) this.target).getOffset(start, end, velocity);
    }

    @Override
    public void refresh() {
        ((UserInfoActivity) this.target).refreshUserInfo();
    }

    @Override
    public boolean onMenuItemClick(MenuModel menu, MenuItem menuItem) {
        return false;
    }

    @Override
    public void onConfigLoaded(ApiResponse response, ApiRequest request, JSONObject jSONObject) {
        // Tag 2 forwards to a MultiDelegate target. Any other tag expects a TaggedDelegate whose
        // own target is a ServerConfigManager; a successful response with a non-null body updates
        // the manager and writes the config to its disk cache under the key ServerConfig.
        switch (this.tag) {
            case 2:
                ((MultiDelegate) this.target).onConfigLoaded(response, request, jSONObject);
                break;
            default:
                if (response.isSuccessful() && jSONObject != null) {
                    TaggedDelegate delegate = (TaggedDelegate) this.target;
                    ServerConfig config = new ServerConfig(jSONObject);
                    ServerConfigManager manager = (ServerConfigManager) delegate.target;
                    manager.update(config);
                    ((DiskJsonCache) manager.store.cache).put("ServerConfig", config, true);
                }
                // The pending request is cleared on every non-2 path, whether or not the response
                // succeeded, under the ComposeUtils class lock.
                synchronized (ComposeUtils.class) {
                    ComposeUtils.pendingRequest = null;
                }
                break;
        }
    }

    /**
     * Moves the host pager, not the view passed in, to one past that view's current item with
     * animation, and only when the host accepts user input. It reports true either way.
     */
    @Override
    public boolean onNextPage(View view) {
        PagerView pager = (PagerView) view;
        MultiDelegate delegate = (MultiDelegate) this.target;
        int currentItem = pager.getCurrentItem() + 1;
        PagerView hostPager = (PagerView) delegate.host;
        if (hostPager.userInputEnabled) {
            hostPager.setCurrentItemInternal(currentItem, true);
        }
        return true;
    }

    /**
     * Outer top edge including the decoration inset and top margin; for example top 100, inset 8
     * and margin 4 give 88.
     */
    @Override
    public int getTopOffset(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerLayoutParams) view.getLayoutParams();
        return view.getTop() - ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.top - layoutParams.topMargin;
    }

    /**
     * The index is ignored, so every index gets the same tag-23 FloatSpring.
     */
    @Override
    public FloatSpec get(int i) {
        return (FloatSpring) this.target;
    }

    /**
     * Each Integer is wrapped in an IntKey before being added to the tag-7 set; a null element
     * fails on intValue() during unboxing.
     */
    public void addIds(List list) {
        for (int i = 0; i < list.size(); i++) {
            IntKey key = new IntKey(((Integer) list.get(i)).intValue());
            ((HashSet) this.target).add(key);
        }
    }

    @Override
    public boolean accept(Object obj) {
        // Tag 18 adds to a one-element long array the bytes counted for this task: full size for
        // completed parts, uploaded bytes otherwise. For example, a completed 100-byte part and a
        // part with 30 uploaded add 130. It always returns false.
        switch (this.tag) {
            case 18: {
                UploadTask task = (UploadTask) obj;
                long[] total = (long[]) this.target;
                long previous = total[0];
                ArrayList parts = task.parts;
                int size = parts.size();
                long sum = 0L;
                int index = 0;
                while (index < size) {
                    Object item = parts.get(index);
                    index++;
                    UploadPart part = (UploadPart) item;
                    sum += part.state == UploadState.Complete ? part.size : part.uploaded;
                }
                total[0] = previous + sum;
                return false;
            }
            // Tag 19 stores the task in a one-element array and returns true only if it still has
            // a next part.
            case 19: {
                UploadTask task = (UploadTask) obj;
                if (task.nextPart() != null) {
                    ((UploadTask[]) this.target)[0] = task;
                    return true;
                }
                return false;
            }
            // Tag 20 stores and accepts a part only in the NeedToCheck or WaitToUpload state;
            // getClass() forces a null check first.
            case 20: {
                UploadPart part = (UploadPart) obj;
                part.getClass();
                switch (part.state) {
                    case NeedToCheck:
                    case WaitToUpload:
                        ((UploadPart[]) this.target)[0] = part;
                        return true;
                    default:
                        return false;
                }
            }
            // Any other tag clears a one-element boolean flag and returns true on the first part
            // that is not Complete; completed parts leave the flag untouched.
            default:
                if (((UploadPart) obj).state == UploadState.Complete) {
                    return false;
                }
                ((boolean[]) this.target)[0] = false;
                return true;
        }
    }

    @Override
    public AnimVector interpolate(long j, AnimVector start, AnimVector end, AnimVector velocity) {
        return ((MultiDelegate) this.target).interpolate(j, start, end, velocity);
    }

    /**
     * Returns the layout manager's top padding.
     */
    @Override
    public int getItemCount() {
        return ((ListLayoutManager) this.target).getTopPadding();
    }

    /**
     * getClass() makes a null file throw before the activity changes. The absolute path is parsed
     * as a Uri, stored as the avatar, and the upload starts.
     */
    @Override
    public void setImageFile(File file) {
        file.getClass();
        UserInfoActivity userInfoActivity = (UserInfoActivity) this.target;
        userInfoActivity.avatarUri = Uri.parse(file.getAbsolutePath());
        userInfoActivity.uploadAvatar();
    }

    /**
     * Height minus bottom padding; for example 800 and 16 give 784.
     */
    @Override
    public int getRemainingCount() {
        ListLayoutManager layoutManager = (ListLayoutManager) this.target;
        return layoutManager.height - layoutManager.getBottomPadding();
    }

    @Override
    public View getChildAt(int i) {
        return ((ListLayoutManager) this.target).childAt(i);
    }

    /**
     * Copies the stream into the file through a 65536-byte buffer borrowed from the pool. It
     * returns true only after reaching end of stream and closing the output, and false on any
     * IOException. The input stream is not closed here.
     */
    @Override
    public boolean writeStreamToFile(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        ByteArrayPool pool = (ByteArrayPool) this.target;
        byte[] bArr = (byte[]) pool.acquire(65536, byte[].class);
        OutputStream outputStream = null;
        boolean z = false;
        try {
            try {
                outputStream = new FileOutputStream(file);
                while (true) {
                    int i = inputStream.read(bArr);
                    if (i != -1) {
                        outputStream.write(bArr, 0, i);
                    } else {
                        outputStream.close();
                        z = true;
                        return true;
                    }
                }
            } catch (IOException unused) {
                Log.isLoggable("StreamEncoder", 3);
                return z;
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused2) {
                }
            }
            pool.release(bArr);
        }
    }

    /**
     * Any error still retries uploadAvatar; getClass() only forces a null check on the throwable.
     */
    @Override
    public void onError(Throwable th) {
        th.getClass();
        UserInfoActivity userInfoActivity = (UserInfoActivity) this.target;
        userInfoActivity.uploadAvatar();
    }

    /**
     * Maps the exception to a code through errorCodeOf. A cancelled call overrides this with code
     * -2 and the message "user cancelled" before the task's listener is notified.
     */
    @Override
    public void onFailure(Call call, IOException iOException) {
        iOException.printStackTrace();
        HttpTask task = (HttpTask) this.target;
        int code = HttpTask.errorCodeOf(iOException);
        String message = iOException.getMessage();
        if (call.isCanceled()) {
            message = "user cancelled";
            code = -2;
        }
        task.notifyFailure(task.request, code, message, task.listener);
    }

    /**
     * The response is processed on the AppExecutors.io pool by a tag-21 TaggedTask that holds this
     * delegate.
     */
    @Override
    public void onResponse(Call call, Response response) {
        TaggedTask task = new TaggedTask(this, 21, response, false);
        AppExecutors.io.submit(task);
    }

    /**
     * Pairs the target Resources with a Uri-to-InputStream loader taken from the registry.
     */
    @Override
    public DataLoader createLoader(LoaderRegistry registry) {
        return new ResourceIdLoader((Resources) this.target, registry.build(Uri.class, InputStream.class));
    }

    /**
     * Provider callbacks are skipped while the overflow menu is showing. Otherwise s() is called
     * on each entry's host; the copy-on-write list lets this iteration run even if entries change
     * meanwhile.
     */
    @Override
    public void onPrepareMenu(MenuModel menu) {
        Toolbar toolbar = (Toolbar) this.target;
        OverflowPresenter presenter = toolbar.a.t;
        if (presenter != null && presenter.isOverflowShowing()) {
            return;
        }
        for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>) toolbar.G.b) {
            entry.host.s();
        }
    }

    @Override
    public AnimVector transform(long j, AnimVector start, AnimVector end, AnimVector velocity) {
        return ((MultiDelegate) this.target).transform(j, start, end, velocity);
    }

    @Override
    public AnimVector combine(AnimVector start, AnimVector end, AnimVector velocity) {
        return ((MultiDelegate) this.target).combine(start, end, velocity);
    }

    /**
     * Outer bottom edge; for example bottom 200, inset 8 and margin 4 give 212.
     */
    @Override
    public int getBottomOffset(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerLayoutParams) view.getLayoutParams();
        return view.getBottom() + ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.bottom + layoutParams.bottomMargin;
    }

    /**
     * An IPv4 literal, or a host that parses below as an IPv6 literal, returns false unless the
     * settings skip that check. Otherwise a host with a live entry in the local or shared cache
     * returns false, and only an uncached host is matched against HostRules.
     */
    public boolean shouldBypassProxy(String str, HostRequest request, HostRequest hostInfo) {
        DnsSettings settings = (DnsSettings) this.target;
        String host = (String) hostInfo.host;
        if (!settings.skipAddressCheck && AddressUtils.isIpv4(host)) {
            return false;
        }
        if (!settings.skipAddressCheck && !AddressUtils.isIpv4(host)) {
            // Parse the host as an IPv6 literal (optionally with an embedded IPv4 tail)
            byte[] address;
            parse:
            {
                // Literals shorter than two characters are rejected. A '%' zone suffix is cut off,
                // but a trailing '%' with nothing after it rejects the host.
                if (host.length() < 2) {
                    address = null;
                    break parse;
                }
                char[] chars = host.toCharArray();
                byte[] bytes = new byte[16];
                int end = chars.length;
                int percentIndex = host.indexOf("%");
                if (percentIndex == end - 1) {
                    address = null;
                    break parse;
                }
                if (percentIndex != -1) {
                    end = percentIndex;
                }
                int pos;
                // A leading colon must begin '::'. Starting at the second colon lets the loop
                // treat it as an empty group that records where the compression begins.
                if (chars[0] == ':') {
                    if (chars[1] != ':') {
                        address = null;
                        break parse;
                    }
                    pos = 1;
                } else {
                    pos = 0;
                }
                // group accumulates the current hex group, count is the number of bytes written,
                // groupStart marks where the current group began for a possible IPv4 tail, and
                // compressAt is the byte offset of '::'.
                int group = 0;
                boolean hasDigits = false;
                int count = 0;
                int groupStart = pos;
                int compressAt = -1;
                while (true) {
                    if (pos < end) {
                        char c = chars[pos];
                        pos++;
                        int digit = Character.digit(c, 16);
                        if (digit != -1) {
                            group = (group << 4) | digit;
                            // More than four hex digits overflow 16 bits and reject the literal,
                            // for example "12345".
                            if (group > 65535) {
                                break;
                            }
                            hasDigits = true;
                            continue;
                        }
                        // A colon right after another colon marks '::', and a second '::' rejects.
                        // A group followed by a final lone colon also rejects, as does more than
                        // 16 bytes.
                        if (c == ':') {
                            if (!hasDigits) {
                                if (compressAt != -1) {
                                    break;
                                }
                                groupStart = pos;
                                compressAt = count;
                                continue;
                            }
                            if (pos == end) {
                                break;
                            }
                            int next = count + 2;
                            if (next > 16) {
                                break;
                            }
                            bytes[count] = (byte) ((group >> 8) & 255);
                            bytes[count + 1] = (byte) (group & 255);
                            count = next;
                            groupStart = pos;
                            group = 0;
                            hasDigits = false;
                            continue;
                        }
                        // A dot switches to parsing the text from groupStart to the end as a
                        // dotted IPv4 tail. This needs room for four more bytes and exactly three
                        // dots.
                        if (c != '.' || count + 4 > 16) {
                            break;
                        }
                        String tail = host.substring(groupStart, end);
                        int dotIndex = 0;
                        int dots = 0;
                        while (true) {
                            dotIndex = tail.indexOf(46, dotIndex);
                            if (dotIndex == -1) {
                                break;
                            }
                            dots++;
                            dotIndex++;
                        }
                        if (dots != 3) {
                            break;
                        }
                        byte[] ipv4 = new byte[4];
                        int tailLength = tail.length();
                        parsed:
                        {
                            invalid:
                            if (tailLength != 0 && tailLength <= 15) {
                                int octets = 0;
                                long value = 0L;
                                for (int k = 0; k < tailLength; k++) {
                                    char ch = tail.charAt(k);
                                    if (ch == '.') {
                                        if (value < 0L || value > 255L || octets == 3) {
                                            break invalid;
                                        }
                                        ipv4[octets] = (byte) (value & 0xffL);
                                        octets++;
                                        value = 0L;
                                    } else {
                                        int decimal = Character.digit(ch, 10);
                                        if (decimal < 0) {
                                            break invalid;
                                        }
                                        value = value * 10L + decimal;
                                    }
                                }
                                if (value >= 0L && value < 1L << (4 - octets) * 8) {
                                    switch (octets) {
                                        case 0:
                                            ipv4[0] = (byte) ((value >> 24) & 0xffL);
                                            ipv4[1] = (byte) ((value >> 16) & 0xffL);
                                            ipv4[2] = (byte) ((value >> 8) & 0xffL);
                                            break;
                                        case 1:
                                            ipv4[1] = (byte) ((value >> 16) & 0xffL);
                                            ipv4[2] = (byte) ((value >> 8) & 0xffL);
                                            break;
                                        case 2:
                                            ipv4[2] = (byte) ((value >> 8) & 0xffL);
                                            break;
                                        case 3:
                                            break;
                                        default:
                                            break parsed;
                                    }
                                    ipv4[3] = (byte) (value & 0xffL);
                                    break parsed;
                                }
                            }
                            ipv4 = null;
                        }
                        if (ipv4 == null) {
                            break;
                        }
                        for (int k = 0; k < 4; k++) {
                            bytes[count] = ipv4[k];
                            count++;
                        }
                        hasDigits = false;
                    }
                    // Reached at end of input or after an IPv4 tail. A pending final group is
                    // written at count; total, not count, records the length.
                    int total;
                    if (hasDigits) {
                        total = count + 2;
                        if (total > 16) {
                            break;
                        }
                        bytes[count] = (byte) ((group >> 8) & 255);
                        bytes[count + 1] = (byte) (group & 255);
                    } else {
                        total = count;
                    }
                    // Expands '::' by moving the bytes after compressAt to the end of the 16-byte
                    // array and zeroing their old slots. For example, "1::2" writes 00 01 00 02
                    // with compressAt 2, then 00 02 moves to bytes 14..15. A '::' in an address
                    // already 16 bytes long rejects.
                    if (compressAt != -1) {
                        int moved = total - compressAt;
                        if (total == 16) {
                            break;
                        }
                        for (int k = 1; k <= moved; k++) {
                            int from = compressAt + moved - k;
                            bytes[16 - k] = bytes[from];
                            bytes[from] = 0;
                        }
                        total = 16;
                    }
                    // An IPv4-mapped result (ten zero bytes, then ff ff) yields its last four
                    // bytes, and any other 16-byte result is kept whole. A shorter result without
                    // '::' rejects.
                    if (total == 16) {
                        if (bytes[0] == 0 && bytes[1] == 0 && bytes[2] == 0 && bytes[3] == 0 && bytes[4] == 0 && bytes[5] == 0 && bytes[6] == 0 && bytes[7] == 0 && bytes[8] == 0 && bytes[9] == 0 && bytes[10] == -1 && bytes[11] == -1) {
                            address = new byte[4];
                            System.arraycopy(bytes, 12, address, 0, 4);
                        } else {
                            address = null;
                        }
                        if (address != null) {
                            break parse;
                        }
                        address = bytes;
                        break parse;
                    }
                    break;
                }
                address = null;
            }
            if (address != null) {
                return false;
            }
        }
        // Caches are tried in order. A missing entry, or one whose expiresAt is null or past,
        // falls through to the next cache. The expiry is read under the entry's lock, and an empty
        // key counts as cached.
        String key = HostCaches.keyFor(str, host);
        HostCache[] caches = {settings.localCache, HostCaches.shared};
        boolean cached;
        if (key.length() != 0) {
            cached = false;
            for (int i = 0; i < 2; i++) {
                HostCache cache = caches[i];
                if (key.length() != 0) {
                    CacheEntry entry = (CacheEntry) cache.entries.get(key);
                    if (entry != null) {
                        Date date = new Date();
                        boolean valid;
                        synchronized (entry) {
                            Date expiresAt = entry.expiresAt;
                            valid = expiresAt != null && expiresAt.getTime() >= date.getTime();
                        }
                        cached = valid;
                    } else {
                        cached = false;
                    }
                } else {
                    cached = true;
                }
                if (cached) {
                    break;
                }
            }
        } else {
            cached = true;
        }
        if (!cached) {
            return HostRules.isMatch(hostInfo, request);
        }
        return false;
    }

    /**
     * Requires the Region target built by the int constructor for tags other than 7, 16 and 27.
     */
    public void setRegion(Bounds bounds) {
        ((Region) this.target).set(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /**
     * Returns at once if the tag-27 latch is already open. Otherwise it waits, swallowing each
     * interruption and waiting again while the count is still positive.
     */
    public void awaitReady() {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        while (countDownLatch.getCount() > 0) {
            try {
                countDownLatch.await();
                return;
            } catch (InterruptedException unused) {
            }
        }
    }
}
