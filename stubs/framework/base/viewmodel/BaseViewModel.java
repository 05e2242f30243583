// Stand-in for the framework library's BaseViewModel (not served): an AndroidX ViewModel.
package framework.base.viewmodel;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
