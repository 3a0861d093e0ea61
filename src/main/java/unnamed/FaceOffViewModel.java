package unnamed;

import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.telnovan.huangmei.mvvm.facemerge.FaceMergeModel;
import com.telnovan.huangmei.mvvm.facemerge.FaceMergeTag;
import com.telnovan.huangmei.ui.faceoff.FaceOffActivity;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds face-merge state for FaceOffActivity; currentIndex starts at 1 and titleText starts empty.
 */
public final class FaceOffViewModel extends ViewModel {
    public final FaceOffActivity activity;
    public final FaceMergeRepository repository;

    public int currentIndex;
    public int pendingCount;
    public FaceOffStateHolder stateHolder;

    public ArrayList tags;
    public final ArrayList selectedTags;
    public final MutableStateFlow isMerging;
    public final MutableStateFlow isProcessing;

    public FaceMergeModel mergeModel;
    public String titleText;

    public static Bitmap placeholderBitmap;

    public FaceOffViewModel(FaceOffActivity activity) {
        FaceMergeRepository repository = (FaceMergeRepository) Repositories.faceMerge.getValue();
        this.activity = activity;
        this.repository = repository;
        this.currentIndex = 1;
        this.tags = new ArrayList();
        this.selectedTags = new ArrayList();
        this.isMerging = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.isProcessing = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.mergeModel = new FaceMergeModel();
        this.titleText = "";
    }

    /**
     * isMerging is set before the task starts so the UI can react at once.
     */
    public final void startMerge() {
        this.isMerging.setValue(Boolean.TRUE);
        ArrayList tagList = this.tags;
        int size = tagList.size();
        FaceMergeTag targetTag = null;
        // Only the first checked tag is merged; if none is checked the task gets null.
        for (int i = 0; i < size; i++) {
            FaceMergeTag tag = (FaceMergeTag) tagList.get(i);
            if (tag.isChecked()) {
                targetTag = tag;
                break;
            }
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FaceMergeTask(this, targetTag, null));
    }
}
