package unnamed;

import android.content.Context;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextClassifier;

import kotlin.jvm.functions.Function2;

/*
 * Stand-in declarations for the pieces that only the cases no job reaches touch: ApkDownloadTask case 1
 * (a progress flow) and UpdateCheckTask kind 2 (Compose's text-classifier session). Just the members
 * those cases use, with the plainest bodies.
 */

interface DownloadSource {
}

interface DownloadProgress {
}

final class ProgressFlow implements Function2<Object, Object, Object> {
    ProgressFlow(DownloadSource source, DownloadProgress progress, Object continuation, int kind) {
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}

enum WidgetKind { EDIT_TEXT, TEXT_VIEW }

final class TextClassifierHolder {
    Context context;
    WidgetKind widgetKind;
    TextClassifier classifier;
}

final class ClassificationContexts {
    static void prepare() {
    }

    static TextClassificationContext.Builder newBuilder(String packageName, String widgetType) {
        return new TextClassificationContext.Builder(packageName, widgetType);
    }
}
