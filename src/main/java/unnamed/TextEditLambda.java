/*
 * Three callbacks over one EditViewModel, selected by kind. Kind 0 adds a MatchItem describing the
 * current text layout to a list. Kind 1 applies new text to the pending edit. Other kinds set the
 * pending edit's composing flag. After a change, kind 1 and the default branch notify, refresh and
 * invalidate the view model, in that order.
 */
package unnamed;

import java.util.List;

public final class TextEditLambda implements UnaryLambda {
    public final int kind;
    public final EditViewModel viewModel;
    
    public TextEditLambda(EditViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invoke(Object other) {
        EditViewModel st = this.viewModel;
        // Result for kind 0 and the default branch; kind 1 returns Boolean.TRUE itself.
        boolean b = true;

        switch (this.kind) {
        case 0: {
            var list = (List<MatchItem>) other;
            EditState q = st.getEditState();
            TextStyleState textStyle = TextStyleState.copy(
                    st.style, TextStyles.DEFAULT, 0L, null, null, 0L,
                    null, 0, 0L, 16777214
            );
            MatchItem a = null;
            MatchItem b2 = null;
            // An item is built only when layout, paragraph, cached layout and cached result are
            // all present. Otherwise nothing is added and the result is false.
            if (q.layout != null && q.paragraph != null) {
                AnnotatedText text = new AnnotatedText(q.text);
                if (q.cachedLayout != null && q.cachedResult != null) {
                    // The mask is q.mask with the constant's bits cleared. The same value goes
                    // into both the span and the layout.
                    long mask = q.mask & ~0x1fffffffcL;
                    b2 = new MatchItem(
                            new MatchSpan(
                                    text,
                                    textStyle,
                                    EmptyItemList.INSTANCE,
                                    q.minLines,
                                    q.singleLine,
                                    q.maxLines,
                                    q.paragraph,
                                    q.layout,
                                    q.transform,
                                    mask
                            ),
                            new MatchLayout(
                                    new MatchHandler(
                                            text,
                                            q.paragraph,
                                            q.transform,
                                            textStyle,
                                            EmptyItemList.INSTANCE,
                                            q.singleLine
                                    ),
                                    mask,
                                    q.minLines, q.maxLines
                            ),
                            q.range
                    );
                }
            }
            if (b2 != null) {
                list.add(b2);
                a = b2;
            }
            b = (a != null);
            break;
        }
        case 1: {
            String text = ((AnnotatedText) other).text;
            PendingEdit pend = st.pending;
            if (pend != null) {
                // Equal text leaves the pending edit untouched, but the notify, refresh and
                // invalidate calls below still run.
                if (!ComposeUtils.equalsNullable(text, pend.text)) {
                    pend.text = text;
                    EditState layout1 =
                            pend.state;
                    if(layout1!=null){
                        TextStyleState style=st.style;
                        TextTransform transform=st.transform;
                        int maxLines=st.maxLines;
                        boolean singleLine=st.singleLine;
                        int minLines=st.minLines,imeAction=st.imeAction;
                        // The pending state takes every display setting from the view model, not
                        // just the text, so style or line-limit changes made since the edit began
                        // also apply.
                        layout1.text=text;
                        layout1.style=style;
                        layout1.transform=transform;
                        layout1.maxLines=maxLines;
                        layout1.singleLine=singleLine;
                        layout1.minLines=minLines;
                        layout1.imeAction=imeAction;
                        // Flags shift left by two and bit 1 is set; for example, 1 becomes 6.
                        layout1.flags=(layout1.flags<<2)|2L;
                        layout1.update();
                    }
                }
            }else {
                // With no pending edit, a new one starts from the view model's source and the new
                // text. Its EditState is attached to the current paragraph.
                PendingEdit pending=new PendingEdit(st.source, text);
                EditState state=new EditState(
                        text, st.style, st.transform,
                        st.maxLines, st.singleLine, st.minLines,
                        st.imeAction);
                state.attach(st.getEditState().paragraph);
                pending.state=state;
                st.pending=pending;
            }
            Notifier.notifyChanged(st);
            Builders.refresh(st);
            Invalidator.invalidate(st);
            return Boolean.TRUE;
        }
        default: {
            boolean composing=(Boolean)other;
            PendingEdit pending=st.pending;
            // With no pending edit there is nothing to mark, so the result is false and nothing is
            // notified.
            if(pending==null){
                b = false;
            }else {
                pending.isComposing=composing;
                Notifier.notifyChanged(st);
                Builders.refresh(st);
                Invalidator.invalidate(st);
            }
        }
        }
        return b;
    }
}
