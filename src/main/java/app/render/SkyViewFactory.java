/*
 * View factory whose create call returns a new SkyViewComponent each time.
 */
package app.render;

import component.ViewComponent;

import factory.ViewFactory;

import sky.SkyViewComponent;

public class SkyViewFactory extends ViewFactory {
    @Override
    public final ViewComponent create() {
        return new SkyViewComponent();
    }
}
