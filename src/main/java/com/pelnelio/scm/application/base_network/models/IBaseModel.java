package com.pelnelio.scm.application.base_network.models;

/**
 * Base Model used by base network class.
 **/

public interface IBaseModel {
}
