/*
 * Builds a static table of channel transitions between the ip and ready spaces, looked up by a
 * packed source/destination key.
 */
package unnamed;

public abstract class ChannelTransitions {
    public static final IntObjectTable transitionTable;

    static {
        ChannelSpace ip = ChannelSpaces.ip;
        ChannelSpace ready = ChannelSpaces.ready;
        IdentityTransition ipToIp = new IdentityTransition(ip, ip, 1);
        Transition ipToReady = new Transition(ip, ready, 0);
        Transition readyToIp = new Transition(ready, ip, 0);

        // keys combine source and destination ids: source | destination << 6
        IntObjectTable table = new IntObjectTable();
        // Ids below 64 keep packed keys distinct; for example ids 1 and 2 give 1 | (2 << 6) = 129.
        table.put(ip.id | (ip.id << 6), ipToIp);
        table.put(ip.id | (ready.id << 6), ipToReady);
        table.put(ready.id | (ip.id << 6), readyToIp);
        transitionTable = table;
    }
}
