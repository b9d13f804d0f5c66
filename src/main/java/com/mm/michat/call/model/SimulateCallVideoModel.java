package com.mm.michat.call.model;

public class SimulateCallVideoModel {

}
