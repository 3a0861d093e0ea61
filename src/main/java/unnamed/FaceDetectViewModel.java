/*
 * Keeps face-processing UI state in a MutableStateFlow and updates it from a FaceResult. A missing
 * or empty result records a failure message and raises an error counter. A non-empty result is
 * stored and raises a result counter. Both updates use a compare-and-set retry loop, so concurrent
 * writers never overwrite each other's changes. A static factory registers this class with a
 * ModuleBuilder.
 */
package unnamed;

import com.telnovan.huangmei.data.model.FacePpEntity;

import java.util.Objects;

public final class FaceDetectViewModel extends ViewModel {
    public final FaceApi faceApi;
    public final MutableStateFlow state;

    public final StateAdapter stateAdapter;

    public FaceDetectViewModel(int ignored) {
        // The API instance is read from FaceApiHolder.api when the view model is constructed.
        this.faceApi = (FaceApi) FaceApiHolder.api.getValue();

        state = StateFlowKt.MutableStateFlow(new FaceState(
                false,
                null,
                0,
                null,
                0
        ));

        stateAdapter = new StateAdapter(state);
    }

    public FaceDetectViewModel() {
        this(0);
    }

    public final void onFaceResult(FaceResult res) {
        FacePpEntity entity = (FacePpEntity) res.entity;

        // A null entity and an empty result string are both treated as failure.
        if (entity == null || entity.getResult().length() == 0) {
            Objects.toString(res.error);

            Object current;
            FaceState st;
            // Retries until compareAndSet succeeds. Each attempt copies the latest state with
            // loading off, the result cleared, the failure message set and errorVersion raised by
            // one, so two identical failures in a row still give distinct states.
            do {
                current = state.getValue();
                st = (FaceState) current;
            } while (!state.compareAndSet(current, FaceState.copy(
                    st,
                    false,
                    null,
                    0,
                    "变装失败，请更换其他图片或稍后重试",
                    st.errorVersion + 1,
                    6
            )));
            return;
        }

        Object current;
        FaceState st;
        // On success, the copy stores the result string and raises resultVersion by one while
        // clearing the error fields.
        do {
            current = state.getValue();
            st = (FaceState) current;
        } while (!state.compareAndSet(current, FaceState.copy(
                st,
                false,
                entity.getResult(),
                st.resultVersion + 1,
                null,
                0,
                24
        )));
    }

    public static final ViewModelFactory factory;

    static {
        ModuleBuilder builder = new ModuleBuilder(1);
        ClassAnnotationFilter filter = new ClassAnnotationFilter(5);

        builder.add(KClassHelper.of(FaceDetectViewModel.class), filter);

        factory = builder.build();
    }
}
