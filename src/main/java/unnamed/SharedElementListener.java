/*
 * A one-shot pre-draw listener for shared-element transitions. On the first frame it detaches
 * itself and gets the second view from the provider. If names were mapped, it renames the second
 * view's matching views to the first side's names. If a transition exists, it rebuilds that
 * transition's targets from the remaining views plus enterTarget.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

final class SharedElementListener
        implements ViewTreeObserver.OnPreDrawListener {

    final View hostView;
    final ViewProvider viewProvider;
    final Map nameMapping;
    final Map viewsByName;
    final Transition transition;
    final ArrayList sharedViews;
    final View enterTarget;

    SharedElementListener(View view, ViewProvider viewProvider, Map nameMapping, Map viewsByName,
                            Transition transition, ArrayList sharedViews, View enterTarget) {
        this.hostView = view;
        this.viewProvider = viewProvider;
        this.nameMapping = nameMapping;
        this.viewsByName = viewsByName;
        this.transition = transition;
        this.sharedViews = sharedViews;
        this.enterTarget = enterTarget;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the work runs for a single frame only.
        hostView.getViewTreeObserver().removeOnPreDrawListener(this);
        View secondView = viewProvider.getView();
        if (secondView != null) {
            if (!nameMapping.isEmpty()) {
                TransitionHelper.mapViews(viewsByName, secondView);
                // Keeps only entries whose names appear as values in nameMapping, so other views
                // are never renamed.
                viewsByName.keySet().retainAll(nameMapping.values());

                // Now map from the name in the second Activity to the names in the first
                for (Map.Entry entry : (Set<Map.Entry>) nameMapping.entrySet()) {
                    String targetName = (String) entry.getValue();
                    View view = (View) viewsByName.get(targetName);
                    if (view != null) {
                        view.setTransitionName((String) entry.getKey());
                    }
                }
            }

            if (transition != null) {
                TransitionHelper.collectViews(sharedViews, secondView);
                // Views already handled as named shared elements leave the target list, and
                // enterTarget is added. enterTarget is removed from the transition before the new
                // targets are set.
                sharedViews.removeAll(viewsByName.values());
                sharedViews.add(enterTarget);
                transition.removeTarget(enterTarget);
                TransitionHelper.setTargets(transition, sharedViews);
            }
        }
        // Returning true lets the frame draw.
        return true;
    }
}
