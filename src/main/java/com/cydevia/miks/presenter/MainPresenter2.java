package com.cydevia.miks.presenter;

import com.cydevia.miks.api.response.NodeListResponse;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.DeviceApi;

/**
 * Holds the view strongly, and requests have no lifecycle binding.
 */
public class MainPresenter2 {
    
    private static final String TAG = "MainPresenter";
    private final MainView view;
    
    public interface MainView {
        void onNodeListLoaded(NodeListResponse response);
        void onNodeListError(Throwable throwable);
    }
    
    public MainPresenter2(MainView view) {
        this.view = view;
    }
    
    /**
     * Fetches the node list through the alternate service, not the one the other presenters use.
     * Success and failure both go straight to the view without a null check.
     */
    public void loadNodeList() {
        ApiClient.getAlternateService(DeviceApi.class)
                .getServices()
                .c(e.a.e1.b.b()).a(e.a.s0.d.a.a())
                .a(new e.a.i0<NodeListResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        view.onNodeListError(e);
                    }
                    
                    @Override
                    public void onComplete() {}
                    
                    @Override
                    public void a(e.a.u0.c_2 d) {}
                    
                    @Override
                    public void a(NodeListResponse response) {
                        view.onNodeListLoaded(response);
                    }
                });
    }
}
