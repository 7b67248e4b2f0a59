/*
 * Default base for log contexts. It holds the Android Context, lazily caches the Application from
 * it, and loads models by id. It also gives neutral defaults for subclasses to override: an empty
 * page, an empty attribute set, empty labels, a null filter result and needsFilter false.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.logs.loader.BaseModelFetcher;
import com.teldatia.clinician.util.ContextUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseLogContext implements LogContext, BaseModelFetcher {
    private Context mContext;
    private Application mApp;

    public BaseLogContext(Context context) {
        mContext = context;
    }

    public List<BaseModel> fetchModels(int offset, int pageSize) {
        return new ArrayList<>();
    }

    /**
     * The Application is resolved from the context on the first call and cached, so later calls
     * reuse the same instance.
     */
    protected Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }

        return mApp;
    }

    public Set<String> getAttributes() {
        return new HashSet<>();
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * The default returns null rather than a list. Subclasses that filter override this and also
     * return true from needsFilter.
     */
    public List<BaseModel> filterModels(List<BaseModel> models) {
        return null;
    }

    public List<BaseModel> fetchModels(List<BaseModelIdentifier> baseModelIds) {
        // getAttributes is overridable, so each subclass's column set decides which columns load
        // here.
        return BaseModel.loadByIds(baseModelIds, getApp().db(), getAttributes(), getApp().cryptoKey());
    }

    public String behaviorsText(Meal meal) {
        return "";
    }
    public String leftLabelText(BaseModel model) {
        return "";
    }

    public CharSequence rightLabelText(BaseModel model) {
        return "";
    }

    public boolean needsFilter() {
        return false;
    }
}
