package app.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.function.Function;

/**
 * Describes a pair of [Class] and an initializer method for this model class. It is used by
 * [ViewModelFactory] to create a VM corresponding to this class
 *
 */
public final class ViewModelInitializer<T extends ViewModel> {

    /**
     * View model factory class
     */
    public final Class<T> viewModelClass;

    /**
     * a lambda that takes a [CreationExtras] and returns an initialized ViewModel
     * instance of [T]
     */
    public final Function<CreationExtras, T> initializer;

    /**
     * Creates a ViewModelProvider Initializer
     *
     * @param viewModelClass the ViewModel class corresponding to this Initializer
     */
    public ViewModelInitializer(final Class viewModelClass) {
        // Every instance gets the same initializer from the platform class, whatever class is
        // passed in.
        final Function<CreationExtras, T> initializer = extras -> (T) new SavedStateHandlesVM();
        // The class is stored as given and is what the factory compares requested classes against.
        this.viewModelClass = viewModelClass;
        this.initializer = initializer;
    }
}
