/*
 * Repeats a timed child animation for a fixed number of iterations, restarting or reversing each
 * cycle according to repeatMode, and can start partway in by offset. Play time is turned into a
 * position within one cycle, which is passed to the child. Times are in nanoseconds: the child's
 * millisecond delay and duration, and the offset, are multiplied by 1,000,000.
 */
package unnamed;

public final class RepeatCycle implements VectorSpec {
    public final TimedVectorSpec child;
    public final int iterations;
    public final RepeatStyle repeatMode;
    public final long offset;
    public final long cycleDuration;

    public RepeatCycle(int iterations, TimedVectorSpec child, RepeatStyle repeatMode, long offset) {
        this.iterations = iterations;
        this.child = child;
        this.repeatMode = repeatMode;
        if (iterations < 1) {
            Checks.fail("Iterations count can't be less than 1");
            throw null;
        }
        // One cycle covers the child's delay plus its duration.
        long totalDuration = (child.getDelayMillis() + child.getDurationMillis()) * 1000000L;
        this.cycleDuration = totalDuration;
        this.offset = offset * 1000000L;
    }

    public final long computeRepeatedTime(long playTime) {
        long offsetTime = playTime + this.offset;
        if (offsetTime <= 0) {
            return 0L;
        }
        long cycleDuration = this.cycleDuration;
        // The cycle index is capped at iterations - 1, so time past the end stays in the last
        // cycle. It must not be zero, because it is a divisor. Example: cycle 300,000,000, time
        // 400,000,000 gives cycle 1. Restart returns 100,000,000, and the odd cycle under reverse
        // returns 200,000,000.
        long cycle = Math.min(offsetTime / cycleDuration, this.iterations - 1);
        return (this.repeatMode == RepeatStyle.Restart || cycle % 2 == 0)
            ? offsetTime - (cycle * cycleDuration)
            : ((cycle + 1) * cycleDuration) - offsetTime;
    }

    public final VectorValue resolveOffsetState(long playTime, VectorValue initialVelocity, VectorValue targetValue, VectorValue start) {
        // Once offset time passes the first cycle, the start value is recomputed at the first
        // cycle's end. That recursive call uses time cycleDuration - offset, so its own check is
        // never true, and it stops after one level.
        if (playTime + this.offset > this.cycleDuration) {
            return getStateAt(this.cycleDuration - this.offset, initialVelocity, targetValue, start);
        }
        return targetValue;
    }

    @Override
    public final long getDuration(VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity) {
        // Total time is every iteration minus the part skipped by offset.
        return (this.iterations * this.cycleDuration) - this.offset;
    }

    @Override
    public final VectorValue getStateAt(long playTime, VectorValue initialVelocity, VectorValue targetValue, VectorValue start) {
        return this.child.getStateAt(computeRepeatedTime(playTime), initialVelocity, targetValue, resolveOffsetState(playTime, initialVelocity, start, targetValue));
    }

    @Override
    public final VectorValue getStateAtEnd(long playTime, VectorValue initialVelocity, VectorValue targetValue, VectorValue start) {
        return this.child.getStateAtEnd(computeRepeatedTime(playTime), initialVelocity, targetValue, resolveOffsetState(playTime, initialVelocity, start, targetValue));
    }
}
