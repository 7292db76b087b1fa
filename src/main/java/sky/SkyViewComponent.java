package sky;

import component.ViewComponent;

/**
 * The component SkyViewFactory creates.
 */
public class SkyViewComponent implements ViewComponent {
}
