package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

import q5.l_2;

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
    public final l_2<CreationExtras, T> initializer;

    /**
     * Creates a ViewModelProvider Initializer
     *
     * @param viewModelClass the ViewModel class corresponding to this Initializer
     */
    public ViewModelInitializer(final Class viewModelClass) {
        // Every instance gets the same initializer from the platform class, whatever class is
        // passed in.
        final l_2<CreationExtras, T> initializer = y_2.c_3;
        // The class is stored as given and is what the factory compares requested classes against.
        this.viewModelClass = viewModelClass;
        this.initializer = initializer;
    }
}
