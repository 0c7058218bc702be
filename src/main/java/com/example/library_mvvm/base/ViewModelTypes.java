package com.example.library_mvvm.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Finds a page's view model class, the first type argument that the page gives its base class, or
 * another of those arguments by index.
 */
final class ViewModelTypes {
    private ViewModelTypes() {
    }

    static <VM> Class<VM> of(Class<?> pageClass) {
        return of(pageClass, 0);
    }

    @SuppressWarnings("unchecked")
    static <T> Class<T> of(Class<?> pageClass, int index) {
        Type superType = pageClass.getGenericSuperclass();
        while (!(superType instanceof ParameterizedType)) {
            pageClass = pageClass.getSuperclass();
            superType = pageClass.getGenericSuperclass();
        }
        return (Class<T>) ((ParameterizedType) superType).getActualTypeArguments()[index];
    }
}
