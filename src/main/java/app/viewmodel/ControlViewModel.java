package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pritalio.walkingsteptracker.bean.ControlBean;

import framework.base.viewmodel.BaseViewModel;
import framework.state.ResultState;

import org.jetbrains.annotations.NotNull;

public final class ControlViewModel extends BaseViewModel {
    @NotNull
    public MutableLiveData<ResultState<ControlBean>> controlLiveData = new MutableLiveData<>();
}
