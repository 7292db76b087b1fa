package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The ViewModel that ViewModelInitializer's initializer creates.
 */
public final class SavedStateHandlesVM extends ViewModel {
}
