package com.example.library_mvvm.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Finds a page's view model class: the first type argument that the page gives its base class.
 */
final class ViewModelTypes {
    private ViewModelTypes() {
    }

    @SuppressWarnings("unchecked")
    static <VM> Class<VM> of(Class<?> pageClass) {
        Type superType = pageClass.getGenericSuperclass();
        while (!(superType instanceof ParameterizedType)) {
            pageClass = pageClass.getSuperclass();
            superType = pageClass.getGenericSuperclass();
        }
        return (Class<VM>) ((ParameterizedType) superType).getActualTypeArguments()[0];
    }
}
