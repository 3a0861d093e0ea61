/*
 * Wraps one regex match over a fixed input. range() gives the match's start and end, and next()
 * finds the following match with a fresh matcher, returning null when none remains.
 */
package unnamed;

import java.util.regex.Matcher;

public final class MatcherResult implements RegexMatch {
    public final Matcher matcher;
    public final CharSequence input;
    public final MatchGroups groups;
    public GroupValues lazyGroups;

    public final IndexRange range() {
        Matcher matcher = this.matcher;
        return RangeFactory.between(matcher.start(), matcher.end());
    }

    public final MatcherResult next() {
        Matcher matcher = this.matcher;
        // An empty match advances by one so the search cannot stall.
        int iEnd = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        CharSequence charSequence = this.input;
        // A position exactly at the end is still searched, since an empty match can occur there;
        // for input "ab", an empty match at 2 gives 3, which stops the search.
        if (iEnd > charSequence.length()) {
            return null;
        }
        // A new matcher is used so this result's matcher keeps its own positions.
        Matcher nextMatcher = matcher.pattern().matcher(charSequence);
        nextMatcher.getClass();
        if (!nextMatcher.find(iEnd)) {
            return null;
        }
        return new MatcherResult(nextMatcher, charSequence);
    }

    public MatcherResult(Matcher matcher, CharSequence charSequence) {
        this.matcher = matcher;
        this.input = charSequence;
        // Group access is created eagerly, while lazyGroups stays null until set elsewhere.
        this.groups = new MatchGroups(this, 0);
    }
}
