/*
 * Holds the face-merge screen state: a tag list, a selection list, merging and processing flags,
 * the current merge model and a title. startMerge raises the merging flag, picks the first checked
 * tag, and launches a FaceMergeTask for this view model with that tag on the view model's scope.
 */
package unnamed;

import android.graphics.Bitmap;

import com.telnovan.huangmei.data.model.FaceMergeModel;
import com.telnovan.huangmei.data.model.FaceMergeTag;
import com.telnovan.huangmei.ui.faceoff.FaceOffActivity;

import java.util.ArrayList;

public final class FaceOffViewModel extends ViewModelBase {
    public final FaceOffActivity activity;
    public final FaceMergeRepository repository;

    public int currentIndex;
    public int pendingCount;
    public FaceOffStateHolder stateHolder;

    public ArrayList tags;
    public final ArrayList selectedTags;
    /**
     * Observable flags that both start false. startMerge sets isMerging to true.
     */
    public final MutableValueFlow isMerging;
    public final MutableValueFlow isProcessing;

    public FaceMergeModel mergeModel;
    public String titleText;

    public static Bitmap placeholderBitmap;

    public FaceOffViewModel(FaceOffActivity activity) {
        FaceMergeRepository repository = (FaceMergeRepository) Repositories.faceMerge.getValue();
        this.activity = activity;
        this.repository = repository;
        this.currentIndex = 1;
        this.tags = CollectionHelpers.newList();
        this.selectedTags = new ArrayList();
        this.isMerging = Builders.stateFlowOf(Boolean.FALSE);
        this.isProcessing = Builders.stateFlowOf(Boolean.FALSE);
        this.mergeModel = new FaceMergeModel();
        this.titleText = "";
    }

    public final void startMerge() {
        // The flag is raised before the task is launched, so it already reads true when the launch
        // call is made.
        this.isMerging.updateState(null, Boolean.TRUE);
        ArrayList tagList = this.tags;
        int size = tagList.size();
        FaceMergeTag targetTag = null;
        // Only the first checked tag is used. If no tag is checked, or the list is empty,
        // targetTag stays null and the task receives null.
        for (int i = 0; i < size; i++) {
            FaceMergeTag tag = (FaceMergeTag) tagList.get(i);
            if (tag.isChecked()) {
                targetTag = tag;
                break;
            }
        }
        Builders.launchDefault(ViewModelScopes.of(this), null, null, new FaceMergeTask(this, targetTag, null), 3);
    }
}
