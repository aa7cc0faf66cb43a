package app.ui.dialogs;

import a.d.b.d.a.i.a_2;
import a.d.b.d.a.i.r;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyReviewListener<ResultT> implements a_2<Void> {
    public static final EmptyReviewListener INSTANCE = new EmptyReviewListener<>();

    @Override
    public final void a(r<Void> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
    }
}
