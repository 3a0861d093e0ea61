/*
 * Responds to the host becoming ready in one of two ways, chosen by kind. Kind 0 treats the host
 * as a FragmentHolder and attaches its fragment state to that state's own manager, passing the
 * state twice. Any other kind delegates to FragmentHost.handleReady.
 */
package unnamed;

public final class FragmentCallback implements FragmentCallbackHandler {
    public final int kind;
    public final FragmentHost host;

    @Override
    public final void onHostReady(FragmentHost fragmentHost) {
        switch (kind) {
            case 0: {
                FragmentState state = ((FragmentHolder) host).mFragments.host;
                state.fragmentManager.attach(state, state, null);
                break;
            }
            default: {
                FragmentHost.handleReady(host, fragmentHost);
                break;
            }
        }
    }

    public FragmentCallback(FragmentHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }
}
