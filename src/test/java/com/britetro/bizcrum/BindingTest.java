/*
 * Inflates the empty-screen layout through the data-binding runtime and checks that it yields the
 * generated binding class, that its named views sit under its root, and that it accepts only its
 * declared variable.
 */
package com.britetro.bizcrum;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.databinding.LayoutEmptyScreenNewDesignBinding;
import com.britetro.bizcrum.models.EmptyScreenData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data-binding layer: the runtime finds the app's mapper, binds views and sets variables. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void boundLayoutYieldsItsBindingWithViewsAndVariables() {
        // The app theme is wrapped around the application so theme attributes the layout refers to
        // can resolve during inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_empty_screen_new_design, null, false);
        // Only the layout's generated binding class passes here, so a wrong or missing mapper
        // fails before the cast below.
        assertTrue(inflated instanceof LayoutEmptyScreenNewDesignBinding);
        LayoutEmptyScreenNewDesignBinding binding = (LayoutEmptyScreenNewDesignBinding) inflated;
        for (View v : new View[]{binding.title, binding.subtitle, binding.button, binding.animationView}) {
            assertTrue(isInside(v, binding.getRoot()));
        }
        EmptyScreenData data = new EmptyScreenData(R.raw.connection_error);
        assertTrue(binding.setVariable(BR.data, data));
        binding.executePendingBindings();
        assertSame(data, binding.getData());
        // setVariable returns false for an id the layout does not declare, so this proves the
        // layout declares no title variable.
        assertTrue(!binding.setVariable(BR.title, "x"));
    }

    private static boolean isInside(View v, View root) {
        // Walks up through parents until one is not a View, which ends the climb at the top of the
        // hierarchy.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == root) return true;
        }
        return false;
    }
}
