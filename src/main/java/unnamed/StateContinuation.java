/*
 * Resumes ShowRepository.fetch after a suspension. It stores the resumed result and calls fetch
 * again with itself as the continuation; the saved fields keep local state across suspensions.
 */
package unnamed;

public final class StateContinuation extends Continuation2 {
	Object result;
	int label;
	Object savedObj0;
	Object savedObj1;
	Object savedObj2;
	Object savedObj3;
	boolean savedBool0;
	int savedInt0;
	int savedInt1;
	int savedInt2;
	final ShowRepository owner;

	public StateContinuation(final ShowRepository owner, final Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object box0) {
		this.result = box0;
		// The sign bit is set on label before fetch receives this object again; fetch is where
		// label is read.
		this.label |= Integer.MIN_VALUE;
		box0 = this.owner.fetch(false, this);
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

		if (box0 == suspended) {
			return suspended;
		}

		// A suspension is returned as is, and any other value is boxed as a Result.
		return Result.box_impl(box0);
	}
}
