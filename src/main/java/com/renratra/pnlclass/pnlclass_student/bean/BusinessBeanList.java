package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Exposes a public field list of BusinessBean entries, null until assigned.
 */
public class BusinessBeanList implements Serializable {

    public List<BusinessBean> list;
}
