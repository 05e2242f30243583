// Stand-in for the mvvm library's BaseModel (not served): the model type of a screen.
package mvvm.lib.core.base.model;

public class BaseModel {
}
