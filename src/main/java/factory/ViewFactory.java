package factory;

import component.ViewComponent;

/**
 * Creates view components; app.render.SkyViewFactory is its one subclass.
 */
public abstract class ViewFactory {
    public abstract ViewComponent create();
}
