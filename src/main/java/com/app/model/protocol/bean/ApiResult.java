package com.app.model.protocol.bean;

import java.io.Serializable;

public class ApiResult implements Serializable {
}
