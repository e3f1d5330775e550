/*
 * Bundles several small callbacks into one object, usable through either test or apply. The kind
 * number given to the constructor picks which static helper of UploadRepository or
 * UploadRepository$uploadPhoto$1 gets the stored source and the incoming value.
 */
package by.dorrinix.catalog.core.backend.repository;

import cv.n_2;
import cv.p_2;

import tv.l_2;

public final class UploadRepositoryOperator implements n_2, p_2 {
    public final int kind;
    public final l_2 source;

    public UploadRepositoryOperator(l_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public boolean test(Object value) {
        l_2 source = this.source;
        // Only kind 0 goes to testFilter; 1, 2 and any other value go to testCondition.
        switch (this.kind) {
            case 0:
                return UploadRepository$uploadPhoto$1.testFilter(source, value);
            default:
                return UploadRepository$uploadPhoto$1.testCondition(source, value);
        }
    }

    @Override
    public Object apply(Object value) {
        l_2 source = this.source;
        // Kind 0 calls applyMapper, 1 applyTransform, and any other value, such as 2,
        // applyConversion.
        switch (this.kind) {
            case 0:
                return UploadRepository$uploadPhoto$1.applyMapper(source, value);
            case 1:
                return UploadRepository.applyTransform(source, value);
            default:
                return UploadRepository.applyConversion(source, value);
        }
    }
}
