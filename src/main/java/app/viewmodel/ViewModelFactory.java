package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Factory which takes an array of [ViewModelInitializer]s and creates a view model
 * with the initializer registered for the requested class.
 */
@SuppressWarnings({"unchecked"})
public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final ViewModelInitializer<?>[] initializers;

    /**
     * @param initializers pairs of [ViewModelInitializer] for support custom creation of ViewModels
     */
    public ViewModelFactory(final ViewModelInitializer<?>... initializers) {
        super();
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(final Class modelClass) {
        // The single-argument create always throws; callers must go through the overload that
        // takes creation extras.
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  " + "This Factory requires "
                + "`CreationExtras` to be passed into `create` method.");
    }

    public ViewModel create(final Class modelClass, final MutableCreationExtras extras) {
        ViewModel viewModel = null;
        // The last initializer registered for the class decides the result.
        for (ViewModelInitializer<?> initializer : initializers) {
            // Every matching initializer runs, so with duplicates each one builds an instance and
            // only the last is kept.
            if (support.Preconditions.areEqual(initializer.viewModelClass, modelClass)) {
                final Object newViewModel = initializer.initializer.apply(extras);
                // A result that is not a ViewModel counts as no result and ends in the exception
                // below.
                viewModel = newViewModel instanceof ViewModel ? (ViewModel) newViewModel : null;
            }
        }
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        }

        return viewModel;
    }
}
