package com.gallara.mobileapp;

// Intentionally empty.
public class DataBindingTriggerClass {
}
